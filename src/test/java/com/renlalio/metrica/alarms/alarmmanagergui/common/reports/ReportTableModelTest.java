/*
 * Unit tests of ReportTableModel: values read back sorted, an empty model still answers row 0, and
 * hasChanged tracks edits made after resetElements.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportTableModelTest
{
  @Test
  public void savedMappingsCountAsUnchangedUntilEdited()
  {
    ReportTableModel model = new ReportTableModel();
    // An empty model gives an empty string for row 0, whereas a missing row after loading gives
    // null.
    assertEquals("", model.getValueAt(0, 0));
    assertEquals(String.class, model.getColumnClass(0));

    model.resetElements(new Object[]{"Weekly", "Daily"});
    assertFalse(model.hasChanged());
    assertEquals("Daily", model.getValueAt(0, 0));
    assertNull(model.getElementAt(2));

    // Removing a value that is absent still counts as a change. So does reset followed by add,
    // even for a value that an earlier reset had loaded.
    model.removeElement("Monthly");
    assertTrue(model.hasChanged());
    model.resetElements(new Object[0]);
    model.addElement("Daily");
    assertTrue(model.hasChanged());
  }

  @Test
  public void mappingIsFoundByItsDescription()
  {
    ReportTableModel model = new ReportTableModel();
    model.resetElements(new Object[]{"Weekly", "Daily"});

    assertEquals("Weekly", model.findElement("Weekly"));
    assertTrue(model.contains("Daily"));
    assertFalse(model.contains("Monthly"));
  }
}
