/*
 * Unit test of NetworkElementTableModel: one String column headed Description, rows sorted with
 * duplicates dropped, reads past the last row giving null, and bulk removal and reset.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NetworkElementTableModelTest
{
  @Test
  public void elementsAreSortedOnceUnderTheDescriptionColumn()
  {
    NetworkElementTableModel model = new NetworkElementTableModel();
    model.addElement("router-b");
    model.addElement("router-a");
    model.addElement("router-b");

    assertEquals(2, model.getRowCount());
    assertEquals("Description", model.getColumnName(0));
    assertEquals("router-a", model.getValueAt(0, 0));
    assertNull(model.getValueAt(2, 0));
    assertNull(model.getElementAt(2));
    assertEquals(String.class, model.getColumnClass(0));

    // Removing an absent element such as switch does nothing, while resetElements replaces all
    // rows.
    model.removeElements(new Object[]{"router-a", "switch"});
    assertEquals("router-b", model.getElementAt(0));
    model.resetElements(new Object[]{"switch"});
    assertEquals(1, model.getRowCount());
    assertEquals("switch", model.getValueAt(0, 0));
  }
}
