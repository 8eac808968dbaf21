/*
 * Leaf tree node for one saved or new alarm document, held by its summary. It never has children.
 * Its parent is only a stored reference, changed by setParent and removeFromParent. It gives three
 * names: toString for display, the dot form for ordering and lookup, and the back-slash form used
 * by the views.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * A leaf of an alarm document tree: one alarm template or alarm definition, known by its summary.
 */
public class AlarmDocumentNode implements CommonTreeNode
{
  private AlarmDocumentSummary _alarmDocumentSummary = null;
  private TreeNode _parent = null;

  public AlarmDocumentNode(AlarmDocumentSummary alarmDocumentSummary, TreeNode parent)
  {
    _alarmDocumentSummary = alarmDocumentSummary;
    _parent = parent;
  }

  public AlarmDocumentSummary getAlarmDocumentSummary()
  {
    return _alarmDocumentSummary;
  }

  public void setAlarmDocumentSummary(AlarmDocumentSummary alarmDocumentSummary)
  {
    _alarmDocumentSummary = alarmDocumentSummary;
  }

  /**
   * Returns the context and the document ID, such as "network.core.LinkDown".
   */
  public String toDotConvention()
  {
    return _alarmDocumentSummary.contextName + "." + _alarmDocumentSummary.alarmID;
  }

  /**
   * Returns the context levels, then the document ID, such as "network\core\LinkDown".
   */
  public String toBackSlashConvention()
  {
    // The dots in the context become back slashes, and one more back slash comes before the ID.
    return UtilFactory.convertFromDotToBackSlashSeparatedPath(_alarmDocumentSummary.contextName)
      + "\\" + _alarmDocumentSummary.alarmID;
  }

  public String toString()
  {
    return _alarmDocumentSummary.alarmID;
  }

  public int compareTo(Object obj)
  {
    // The comparison is plain case-sensitive String order on the dot form. Comparing with an
    // object that is not a CommonTreeNode throws ClassCastException.
    return toDotConvention().compareTo(((CommonTreeNode)obj).toDotConvention());
  }

  public void setParent(TreeNode newParent)
  {
    _parent = newParent;
  }

  public void removeFromParent()
  {
    // Only this node's reference to its parent is cleared. Taking it out of the parent's children
    // is the parent's job, as removeTemporaryNode does with parent.remove.
    _parent = null;
  }

  public TreeNode getParent()
  {
    return _parent;
  }

  public TreeNode getChildAt(int childIndex)
  {
    // A leaf has no valid child index, so every index throws.
    throw new IndexOutOfBoundsException("An alarm document node has no children");
  }

  public int getChildCount()
  {
    return 0;
  }

  public int getIndex(TreeNode node)
  {
    return -1;
  }

  public boolean getAllowsChildren()
  {
    return false;
  }

  public boolean isLeaf()
  {
    return true;
  }

  public Enumeration<TreeNode> children()
  {
    return Collections.emptyEnumeration();
  }
}
