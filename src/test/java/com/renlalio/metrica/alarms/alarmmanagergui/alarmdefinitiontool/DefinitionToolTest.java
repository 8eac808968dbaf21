/*
 * Drives the alarm definition tool end to end against a fresh alarm service: selecting, creating,
 * saving and activating definitions through the tree, the template selection dialog, the node
 * popup menu and the confirmation dialogs. Each test restarts the alarm manager and switches to
 * the second tab first. Steps that may open a modal dialog are queued with press or select; the
 * test then answers the dialog from its own thread and calls idle so queued events finish before
 * it reads state on the event thread.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.answer;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.close;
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
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerFrame;
import com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateTree;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Test;

public class DefinitionToolTest
{
  private AlarmManagerFrame _frame;
  private AlarmDefinitionView _view;
  private AlarmDefinitionTree _tree;

  @Before
  public void startAlarmManagerOnDefinitions() throws Exception
  {
    _frame = GuiTestSupport.start();
    _view = _frame.getAlarmDefinitionView();
    _tree = _frame.getAlarmDefinitionTree();
    onEdt(() -> _frame.getTreeView().setSelectedIndex(1));
  }

  @Test
  public void selectingADefinitionShowsItInEveryTab() throws Exception
  {
    // select only queues the selection, so idle must run before the view is read.
    select(_tree, "network.core.CoreLinkDown");
    idle();

    // The view names the definition by its dotted path with backslashes, network.core.CoreLinkDown
    // giving network\core\CoreLinkDown.
    assertEquals("network\\core\\CoreLinkDown", _view.getAlarmDefinitionName());
    assertEquals("CoreLinkDown", text("Alarm Name"));
    assertEquals("Core routers: a link has gone down.", text("Alarm Description"));
    assertEquals("network\\core\\LinkDown", text("Template Name"));
    assertEquals("1", text("Template Version"));
    assertEquals("Interface operational status is down", text("Additional Text"));
    assertEquals("60", text("Minimum Alarm Predicate Stability"));
    assertEquals("interface_stats", text("Table Name"));
    JTable reports = find(_view, JTable.class, t -> true).get(0);
    assertEquals(2, reports.getRowCount());
    assertEquals("Core link availability", reports.getValueAt(0, 0));
    // Loading a definition into the tabs must not count as an edit.
    assertFalse(onEdt(() -> _view.hasChanged()));
  }

  @Test
  public void newDefinitionIsMadeFromTheChosenTemplate() throws Exception
  {
    JDialog dialog = openNewDefinitionDialog();
    press(dialog, "OK");
    // The first OK, with no template chosen, is refused; the second, with a name of two blanks, is
    // refused too, so the name is trimmed before the empty check.
    assertEquals("Template Name must be specified", answer("OK"));
    select(find(dialog, AlarmTemplateTree.class, t -> true).get(0), "network.edge.HighUtilization");
    idle();
    onEdt(() -> ((JTextField)field(dialog, "Name")).setText("  "));
    press(dialog, "OK");
    assertEquals("Alarm Name must be specified", answer("OK"));

    onEdt(() -> ((JTextField)field(dialog, "Name")).setText("EdgeBusy"));
    press(dialog, "OK");
    idle();

    assertFalse(dialog.isShowing());
    // A valid OK closes the dialog and adds an unsaved node under the template's context, here
    // network.edge, selected and shown with the template's values.
    assertEquals(_tree.getTemporaryNode(), _tree.getLastSelectedPathComponent());
    assertEquals("network.edge.EdgeBusy", ((AlarmDefinitionNode)_tree.getTemporaryNode()).toDotConvention());
    assertEquals("network\\edge\\EdgeBusy", _view.getAlarmDefinitionName());
    assertEquals("EdgeBusy", text("Alarm Name"));
    assertEquals("network\\edge\\HighUtilization", text("Template Name"));
    assertEquals("Bandwidth utilization above threshold", text("Additional Text"));
  }

  @Test
  public void leavingAnUnchangedNewDefinitionAsksFirst() throws Exception
  {
    createDefinition(openNewDefinitionDialog(), "network.core.LinkDown", "Zeta");
    idle();
    TreeNode temporaryNode = _tree.getTemporaryNode();
    int rowCount = _tree.getRowCount();

    select(_tree, "network.core.CoreLinkDown");
    // Leaving the unsaved node asks to save it, naming it; answering No drops the node from the
    // tree, one row fewer, and shows the selected stored definition.
    assertTrue(answer("No").endsWith("network\\core\\Zeta"));
    idle();

    assertFalse(_tree.hasTemporaryNode());
    assertNull(temporaryNode.getParent());
    assertEquals(rowCount - 1, _tree.getRowCount());
    assertEquals("network\\core\\CoreLinkDown", _view.getAlarmDefinitionName());
    // After the switch from the new definition to a stored one, the Alarm Standard box holds one
    // entry.
    assertEquals(1, ((JComboBox)field(_view, "Alarm Standard")).getItemCount());
  }

  @Test
  public void savingAChangedDefinitionStoresANewVersion() throws Exception
  {
    select(_tree, "network.core.CoreLinkDown");
    idle();
    onEdt(() -> ((JTextArea)field(_view, "Alarm Description")).setText("Edited"));
    onEdt(() -> ((JTextField)field(_view, "Network Object Class")).setText(""));

    JDialog dialog = openNewDefinitionDialog();
    createDefinition(dialog, "network.edge.HighUtilization", "EdgeBusy");
    // Opening New with unsaved edits asks to save them first. Yes tries the save, which fails on
    // the emptied Network Object Class; the failure cancels the new definition, so the dialog
    // closes and no node is added.
    assertTrue(answer("Yes").endsWith("network\\core\\CoreLinkDown"));
    assertEquals("Network Object Class must be set", answer("OK"));
    idle();
    assertFalse(dialog.isShowing());
    assertFalse(_tree.hasTemporaryNode());

    onEdt(() -> ((JTextField)field(_view, "Network Object Class")).setText("Router"));
    createDefinition(openNewDefinitionDialog(), "network.edge.HighUtilization", "EdgeBusy");
    answer("Yes");
    idle();

    // The stored definition was version 1, so the save stores version 2, which the node's summary
    // lists first.
    AlarmDefinition saved = AlarmManagerApp.getAlarmService().getAlarmDefinition("CoreLinkDown", "network.core", "2");
    assertEquals("Edited", saved.getGeneral().getAlarmDescription());
    assertEquals("Router", saved.getAlarmStandardMapping().getX733().getManagedObjectClass().getParameterValue());
    assertEquals("2", node("CoreLinkDown").getAlarmDocumentSummary().documentVersions[0].versionID);
    // After a successful save, creation goes on and the new node is made.
    assertEquals("EdgeBusy", _tree.getTemporaryNode().toString());
  }

  @Test
  public void activatingAStoredDefinitionMakesItsNodeActive() throws Exception
  {
    activate("CoreLinkDown");

    // Activation runs in the background, so the node's text is polled until it shows the active
    // version.
    waitUntilNodeReads("CoreLinkDown", "CoreLinkDown (active 1)");
    assertTrue(AlarmManagerApp.getAlarmService().getAlarmDefinitionSummaries()[0].documentVersions[0].active);
  }

  @Test
  public void activatingTheViewedDefinitionSavesItFirstOnYes() throws Exception
  {
    createDefinition(openNewDefinitionDialog(), "network.edge.HighUtilization", "EdgeBusy");
    idle();

    activate("EdgeBusy");
    answer("No");
    // No keeps the definition unsaved, and the activation is then refused with this message.
    assertEquals("An unsaved alarm definition cannot be activated:\nnetwork\\edge\\EdgeBusy\n"
                 + "Save it before activating it.", answer("OK"));
    activate("EdgeBusy");
    // Closing the save question through its close box cancels the activation: no further message,
    // the node stays unsaved and its text shows no active version.
    close();
    idle();
    assertFalse(GuiTestSupport.messageShowing());
    assertTrue(_tree.hasTemporaryNode());
    assertEquals("EdgeBusy", onEdt(() -> node("EdgeBusy").toString()));

    activate("EdgeBusy");
    // Yes saves the definition as version 1 and then activates it, after which the node is no
    // longer temporary.
    answer("Yes");

    waitUntilNodeReads("EdgeBusy", "EdgeBusy (active 1)");
    assertFalse(_tree.hasTemporaryNode());
    assertEquals("network.edge.HighUtilization", AlarmManagerApp.getAlarmService()
                 .getAlarmDefinition("EdgeBusy", "network.edge", "1").getTemplateName());
  }

  private JDialog openNewDefinitionDialog() throws Exception
  {
    press(_frame.getMainPanel(), "New");
    return waitForDialog(d -> d instanceof AlarmTemplateSelectionDlg);
  }

  /**
   * Does not wait after OK, since OK may open a save confirmation that the caller answers.
   */
  private void createDefinition(JDialog dialog, String templateName, String name) throws Exception
  {
    select(find(dialog, AlarmTemplateTree.class, t -> true).get(0), templateName);
    onEdt(() -> ((JTextField)field(dialog, "Name")).setText(name));
    press(dialog, "OK");
  }

  /**
   * Right-clicks the definition's node and chooses Activate from its popup menu.
   */
  private void activate(String alarmID) throws Exception
  {
    // Sends both a press and a release with the popup trigger set, since platforms differ in which
    // of the two opens a popup menu.
    onEdt(() -> {
      Rectangle bounds = _tree.getPathBounds(UtilFactory.buildTreePath(node(alarmID)));
      for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
        _tree.dispatchEvent(new MouseEvent(_tree, id, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                                           bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
    });
    press(_frame.getAlarmDocumentNodePopupMenu(), "Activate");
    idle();
  }

  private void waitUntilNodeReads(String alarmID, String nodeText) throws Exception
  {
    // Polls for at most 100 times 50 ms, about five seconds, then asserts so a timeout fails with
    // both texts.
    for (int i = 0; i < 100 && !nodeText.equals(onEdt(() -> node(alarmID).toString())); i++)
      Thread.sleep(50);
    assertEquals(nodeText, onEdt(() -> node(alarmID).toString()));
  }

  /**
   * Searches only visible rows, so the node's parents must be expanded; nodes are matched by their
   * summary's alarm ID.
   */
  private AlarmDefinitionNode node(String alarmID)
  {
    for (int row = 0; row < _tree.getRowCount(); row++)
    {
      Object node = _tree.getPathForRow(row).getLastPathComponent();
      if (node instanceof AlarmDefinitionNode
          && ((AlarmDefinitionNode)node).getAlarmDocumentSummary().alarmID.equals(alarmID))
        return (AlarmDefinitionNode)node;
    }
    throw new AssertionError("no node " + alarmID);
  }

  private String text(String label) throws Exception
  {
    // Reads the field that the label starting with the text is for, on the event thread.
    return onEdt(() -> ((JTextComponent)field(_view, label)).getText());
  }
}
