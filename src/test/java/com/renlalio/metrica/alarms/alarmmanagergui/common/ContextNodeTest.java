/*
 * Unit tests of ContextNode that need no GUI. They check how a dotted context name gives the
 * display name, level and both path forms, and how children are added once, kept sorted by dotted
 * name, looked up and moved between parents.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class ContextNodeTest
{
  @Test
  public void nameIsSplitOnEveryDot()
  {
    // Three parts give level 2, one less than the part count, and toString shows only the last
    // part.
    ContextNode node = new ContextNode("network.core.access", null, null);
    assertEquals("access", node.toString());
    assertEquals(2, node.getLevel());
    assertFalse(node.isRoot());
    assertEquals("network\\core\\access", node.toBackSlashConvention());
    assertEquals("network.core.access", node.toDotConvention());
    // Two dots in a row give an empty part rather than being skipped.
    assertEquals("[a, , b]", new ContextNode("a..b", null, null).toList().toString());
    assertTrue(new ContextNode("network", null, null).isRoot());
  }

  @Test
  public void childrenAreKeptSortedByDottedNameOnce()
  {
    ContextNode parent = new ContextNode("network", null, null);
    ContextNode edge = new ContextNode("network.edge", null, null);
    // core starts with one child whose name is not under network.core, and the child count below
    // shows that this child is kept.
    ContextNode core = new ContextNode("network.core", null, Collections.singleton(new ContextNode("network.x", null, null)));
    parent.add(edge);
    parent.add(core);
    // A node whose dotted name is already present is not added again, and core sorts before edge.
    parent.add(new ContextNode("network.edge", null, null));

    assertEquals(2, parent.getChildCount());
    assertSame(core, parent.getChildAt(0));
    assertSame(parent, edge.getParent());
    assertEquals(1, parent.getIndex(edge));
    assertEquals(1, parent.getIndex("network.edge"));
    assertEquals(-1, parent.getIndex("network.access"));
    assertTrue(parent.getIndex(new ContextNode("network.access", null, null)) < 0);
    assertEquals(1, core.getChildCount());

    parent.remove(edge);
    assertNull(edge.getParent());
    assertEquals(1, parent.getChildCount());
    assertFalse(parent.isLeaf());

    // Adding core to services takes it out of its old parent first, so parent is left with no
    // children.
    ContextNode services = new ContextNode("services", null, null);
    services.add(core);
    assertEquals(0, parent.getChildCount());
    assertSame(core, services.getChildAt(0));
    assertSame(services, core.getParent());
  }
}
