/*
 * GUI tests of the tabs of the alarm template view, each starting with network.core.LinkDown
 * loaded. They cover the report selection round trip through the AlarmApplet, how the Associated
 * Report heading is laid out, where focus goes when a tab is shown, and how blanks around X.733
 * text affect change detection.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.common;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.answer;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.field;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.find;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.idle;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.onEdt;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.press;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerFrame;
import com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateView;
import com.renlalio.metrica.alarms.gui.AlarmApplet;

import java.awt.KeyboardFocusManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class TabsTest
{
  private AlarmManagerFrame _frame;
  private AlarmTemplateView _view;

  /**
   * Every test starts from LinkDown loaded in the view.
   */
  @Before
  public void viewLinkDown() throws Exception
  {
    _frame = GuiTestSupport.start();
    _view = _frame.getAlarmTemplateView();
    select(_frame.getAlarmTemplateTree(), "network.core.LinkDown");
    idle();
  }

  @Test
  public void selectReportCallsThePageAndTakesBackItsChoice() throws Exception
  {
    onEdt(() -> ((JTextField)field(_view, "Report Name")).setText("Weekly"));
    // System.out is swapped for a buffer so that the call made by Select can be checked, and it is
    // restored in finally even if pressing fails.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      press(_view, "Select");
      idle();
    }
    finally
    {
      System.setOut(out);
    }
    // The printed call carries the report name typed above, two empty values and LinkDown's
    // network object class, Interface.
    assertTrue(printed.toString(), printed.toString().contains("openReportSearchDialog[Weekly, , , Interface]"));

    // The page's choice comes back through the applet's current instance, and setting name, id and
    // folder marks the view as changed.
    AlarmApplet applet = AlarmApplet.currentInstance;
    applet.setRepName("Availability");
    applet.setRepId("42");
    applet.setFolderID("7");
    assertTrue(onEdt(() -> _view.hasChanged()));

    // Switching templates while changed asks to save, and No discards. The chosen report name is
    // still shown for ResponseTime, and the applet's report name has been reset to null.
    select(_frame.getAlarmTemplateTree(), "services.ResponseTime");
    answer("No");
    idle();
    assertEquals("ResponseTime", onEdt(() -> ((JTextField)field(_view, "Alarm Name")).getText()));
    assertEquals("Availability", onEdt(() -> ((JTextField)field(_view, "Report Name")).getText()));
    assertNull(applet.getRepName());
  }

  @Test
  public void associatedReportHeadingHasItsOwnField() throws Exception
  {
    // The label's labelFor component shares the label's parent, so the heading is paired with a
    // field in the same panel.
    JLabel heading = find(_view, JLabel.class, l -> l.getText().equals("Associated Report")).get(0);
    assertSame(heading.getParent(), heading.getLabelFor().getParent());
  }

  @Test
  public void aShownTabGivesItsFirstFieldTheFocus() throws Exception
  {
    // Tab index 2 has Maximum Age as its first field.
    onEdt(() -> find(_view, JTabbedPane.class, t -> true).get(0).setSelectedIndex(2));
    idle();
    assertSame(field(_view, "Maximum Age"), KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
  }

  @Test
  public void x733TextWithBlanksAroundIsUnchanged() throws Exception
  {
    // Blanks appended or placed around X.733 values leave hasChanged false.
    onEdt(() -> ((JTextArea)field(_view, "Additional Text")).append("  "));
    onEdt(() -> ((JTextField)field(_view, "Monitored Attribute")).setText(" ifOperStatus "));
    assertFalse(onEdt(() -> _view.hasChanged()));
  }
}
