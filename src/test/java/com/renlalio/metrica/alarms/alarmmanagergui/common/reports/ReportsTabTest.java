/*
 * Drives the reports tab of the alarm definition view end to end. It opens the definition tree,
 * loads network.core.CoreLinkDown, adds, edits and deletes reports through the buttons and input
 * prompts, then saves and reads the stored definition back from the alarm service.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common.reports;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.answer;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.find;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.idle;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.input;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.later;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.onEdt;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.press;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.select;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerFrame;
import com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionView;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.Test;

public class ReportsTabTest
{
  @Test
  public void reportsAreAddedEditedDeletedAndSavedWithTheDefinition() throws Exception
  {
    AlarmManagerFrame frame = GuiTestSupport.start();
    AlarmDefinitionView view = frame.getAlarmDefinitionView();
    // Index 1 of the tree view holds the alarm definition tree.
    onEdt(() -> frame.getTreeView().setSelectedIndex(1));
    select(frame.getAlarmDefinitionTree(), "network.core.CoreLinkDown");
    idle();
    JTable table = find(view, JTable.class, t -> true).get(0);

    press(view, "Add");
    // A description of only blanks is refused with a message and leaves the view unchanged, while
    // a padded description is accepted on the second add.
    input("   ");
    assertEquals("Report Description must be set", answer("OK"));
    assertFalse(onEdt(() -> view.hasChanged()));
    press(view, "Add");
    input(" Alarm history ");

    onEdt(() -> table.setRowSelectionInterval(1, 1));
    press(view, "Edit");
    input("Core links");
    onEdt(() -> table.setRowSelectionInterval(2, 2));
    // A click with click count 2 on the selected row opens the same edit prompt as Edit. It is
    // dispatched through later so the test thread can go on to answer the prompt.
    later(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
    input("Errors");
    onEdt(() -> table.setRowSelectionInterval(0, 0));
    press(view, "Delete");
    idle();
    assertTrue(onEdt(() -> view.hasChanged()));

    // The confirmation is raised directly, and Yes stores version 2 with the two remaining reports
    // in order and clears the changed flag.
    later(() -> UtilFactory.showSaveAlarmDefinitionConfirmationDlg(frame.getMainPanel()));
    answer("Yes");
    idle();

    assertArrayEquals(new String[]{"Core links", "Errors"}, AlarmManagerApp.getAlarmService()
                      .getAlarmDefinition("CoreLinkDown", "network.core", "2").getAssociatedReports().getReports());
    assertFalse(onEdt(() -> view.hasChanged()));
  }
}
