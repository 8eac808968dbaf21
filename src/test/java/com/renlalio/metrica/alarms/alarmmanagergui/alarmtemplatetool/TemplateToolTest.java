/*
 * Drives the running alarm manager GUI through the alarm template tool. Each test starts the
 * application, selects or creates templates in the template tree, and checks the template view's
 * fields, the prompts that pop up and what the alarm service stores. The helpers
 * openNewTemplateDialog and createTemplate press New on the main panel, wait for a
 * NewAlarmTemplateDlg, fill in its Name field and pick a context in its ContextTree before
 * pressing OK. Message boxes raised along the way are answered with answer, and the text it
 * returns is compared with the expected prompt.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.answer;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.field;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.find;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.idle;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.onEdt;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.press;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.select;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerFrame;
import com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport;
import com.renlalio.metrica.alarms.alarmmanagergui.common.ContextTree;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Test;

public class TemplateToolTest
{
  private AlarmManagerFrame _frame;
  private AlarmTemplateView _view;

  /**
   * Runs before each test, so every test gets the frame from GuiTestSupport.start and the template
   * view taken from that frame.
   */
  @Before
  public void startAlarmManager() throws Exception
  {
    _frame = GuiTestSupport.start();
    _view = _frame.getAlarmTemplateView();
  }

  @Test
  public void selectingATemplateShowsItInEveryTab() throws Exception
  {
    // The path is in dotted form, context network.core and template LinkDown, and the assertions
    // below expect the fields of that stored template.
    select(_frame.getAlarmTemplateTree(), "network.core.LinkDown");
    idle();

    assertEquals("LinkDown", ((JTextField)field(_view, "Alarm Name")).getText());
    assertEquals("1", ((JComboBox)field(_view, "Template Version")).getSelectedItem());
    assertEquals("lossOfSignal", ((JComboBox)field(_view, "Probable Cause")).getSelectedItem());
    // Maximum Age and Network Object Class are read through text, which casts to JTextComponent,
    // so either a field or an area works there.
    assertEquals("900", text("Maximum Age"));
    assertEquals("Interface", text("Network Object Class"));
    assertTrue(field(_view, "Key Performance Indicator").isEnabled());
    // Loading a template alone must not mark the view as changed.
    assertFalse(onEdt(() -> _view.hasChanged()));

    // The button labelled with three dots leads to an information box that has to be dismissed
    // with OK.
    press(_view, "...");
    assertEquals("Meta layer integration is not available.", answer("OK"));
  }

  @Test
  public void newTemplateNeedsANameAndAContext() throws Exception
  {
    // With nothing filled in, the name is checked before the context, and the dialog stays open
    // after each refusal.
    JDialog dialog = openNewTemplateDialog();
    press(dialog, "OK");
    assertEquals("Alarm Name must be specified", answer("OK"));

    onEdt(() -> ((JTextField)field(dialog, "Name")).setText("Probe"));
    press(dialog, "OK");
    assertEquals("Context Name must be specified", answer("OK"));
    assertTrue(dialog.isShowing());

    // The dialog holds its own ContextTree, and the first one found is used.
    select(find(dialog, ContextTree.class, t -> true).get(0), "network.edge");
    idle();
    press(dialog, "OK");
    idle();

    assertFalse(dialog.isShowing());
    // The new node is selected in the template tree and is named context plus name in dot form,
    // while getDocumentName gives the same path with backslashes.
    assertEquals("network.edge.Probe", onEdt(() -> ((AlarmTemplateNode)_frame.getAlarmTemplateTree()
                                                   .getLastSelectedPathComponent()).toDotConvention()));
    // The node stays temporary until the new template is saved or discarded.
    assertTrue(_frame.getAlarmTemplateTree().hasTemporaryNode());
    assertEquals("Probe", text("Alarm Name"));
    assertEquals("network\\edge\\Probe", _view.getDocumentName());
  }

  @Test
  public void newTemplateNameOfSpacesIsRefused() throws Exception
  {
    // A name of three spaces counts as empty, so no temporary node is added.
    createTemplate(openNewTemplateDialog(), "   ", "network");
    assertEquals("Alarm Name must be specified", answer("OK"));
    assertFalse(_frame.getAlarmTemplateTree().hasTemporaryNode());
  }

  @Test
  public void discardingANewTemplateAsksFirst() throws Exception
  {
    // Leaves an unsaved template Zeta under network.core as the tree's temporary node.
    createTemplate("Zeta", "network.core");
    AlarmTemplateTree tree = _frame.getAlarmTemplateTree();
    Object temporaryNode = tree.getTemporaryNode();

    // New while a temporary node exists first asks to cancel it: No keeps the node selected, while
    // Yes detaches it from the tree, clears the document name and only then opens the dialog.
    press(_frame.getMainPanel(), "New");
    assertEquals("Do you want to cancel the creation of Zeta?", answer("No"));
    idle();
    assertSame(temporaryNode, tree.getLastSelectedPathComponent());

    press(_frame.getMainPanel(), "New");
    answer("Yes");
    JDialog dialog = waitForDialog(d -> d instanceof NewAlarmTemplateDlg);
    assertFalse(tree.hasTemporaryNode());
    assertNull(((TreeNode)temporaryNode).getParent());
    assertNull(_view.getDocumentName());
    // Closes the dialog so that no window is left open.
    press(dialog, "Cancel");
  }

  @Test
  public void savingAChangedTemplateStoresANewVersion() throws Exception
  {
    select(_frame.getAlarmTemplateTree(), "network.core.LinkDown");
    idle();
    // Emptying the indicator makes LinkDown a changed template, so creating another one first asks
    // to save it.
    onEdt(() -> ((JTextField)field(_view, "Key Performance Indicator")).setText(""));

    JDialog dialog = openNewTemplateDialog();
    createTemplate(dialog, "Probe", "network");
    // The save prompt ends with LinkDown's backslash path. Yes tries the save, validation refuses
    // the empty indicator, and then the dialog closes with no temporary node created.
    assertTrue(answer("Yes").endsWith("network\\core\\LinkDown"));
    assertEquals("Key Performance Indicator must be set", answer("OK"));
    idle();
    assertFalse(dialog.isShowing());
    assertFalse(_frame.getAlarmTemplateTree().hasTemporaryNode());

    // With a valid indicator the save goes through before Probe is created.
    onEdt(() -> ((JTextField)field(_view, "Key Performance Indicator")).setText("Uptime"));
    createTemplate(openNewTemplateDialog(), "Probe", "network");
    answer("Yes");
    idle();

    // The saved copy is fetched as version 2, one above the version 1 shown when LinkDown was
    // first loaded.
    assertEquals("Uptime", AlarmManagerApp.getAlarmService().getAlarmTemplate("LinkDown", "network.core", "2")
                 .getGeneral().getKeyPerformanceIndicator());
    assertEquals("network.Probe", onEdt(() -> ((AlarmTemplateNode)_frame.getAlarmTemplateTree()
                                               .getTemporaryNode()).toDotConvention()));
    // Read after the view has switched to the new Probe template.
    assertEquals(1, ((JComboBox)field(_view, "Alarm Standard")).getItemCount());
  }

  /**
   * Presses New on the main panel and returns the new template dialog once it shows.
   */
  private JDialog openNewTemplateDialog() throws Exception
  {
    press(_frame.getMainPanel(), "New");
    return waitForDialog(d -> d instanceof NewAlarmTemplateDlg);
  }

  /**
   * Creates a template without answering any prompt and lets the GUI settle afterwards.
   */
  private void createTemplate(String name, String contextName) throws Exception
  {
    createTemplate(openNewTemplateDialog(), name, contextName);
    idle();
  }

  /**
   * Fills the dialog and presses OK, leaving any message that follows for the caller to answer.
   */
  private void createTemplate(JDialog dialog, String name, String contextName) throws Exception
  {
    onEdt(() -> ((JTextField)field(dialog, "Name")).setText(name));
    select(find(dialog, ContextTree.class, t -> true).get(0), contextName);
    idle();
    press(dialog, "OK");
  }

  /**
   * Reads a labelled field of the view through onEdt, whether that field is a text field or a text
   * area.
   */
  private String text(String label) throws Exception
  {
    return onEdt(() -> ((JTextComponent)field(_view, label)).getText());
  }
}
