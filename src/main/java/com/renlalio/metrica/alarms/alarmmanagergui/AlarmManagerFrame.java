/*
 * Builds the main window: a fixed toolbar with the New action on top, and a horizontal split with
 * the tabbed trees on the left and a card panel of the two document views on the right. Each tree
 * listens to its own selection, so selecting a document node opens it in that tree's view.
 * Switching the tree tab brings up the matching view card. The getters give out these fixed
 * components to trees, views and dialogs that reach the frame through AlarmManagerApp.getFrame().
 * That call returns null until start() has finished constructing this frame.
 */
package com.renlalio.metrica.alarms.alarmmanagergui;

import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionTree;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionView;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateTree;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateView;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentNodePopupMenu;
import com.renlalio.metrica.alarms.alarmmanagergui.common.TreeView;
import com.renlalio.metrica.alarms.alarmmanagergui.common.actions.NewAction;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * The alarm manager window: a toolbar with New, the template and definition trees, and beside
 * them the view of the selected tree's document.
 */
public class AlarmManagerFrame extends JFrame
{
  private final JPanel _mainPanel = new JPanel(new BorderLayout());
  private final TreeView _treeView = new TreeView();
  /**
   * The trees are built here as field initializers. start() connects to the alarm service before
   * it constructs this frame.
   */
  private final AlarmTemplateTree _alarmTemplateTree = new AlarmTemplateTree();
  private final AlarmDefinitionTree _alarmDefinitionTree = new AlarmDefinitionTree();
  private final AlarmTemplateView _alarmTemplateView = new AlarmTemplateView();
  private final AlarmDefinitionView _alarmDefinitionView = new AlarmDefinitionView();
  private final AlarmDocumentNodePopupMenu _alarmDocumentNodePopupMenu =
    new AlarmDocumentNodePopupMenu();

  public AlarmManagerFrame()
    throws Exception
  {
    super(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_MANAGER));

    // The order of these two calls fixes the tab indexes: templates are 0 and definitions are 1.
    // The card names added below depend on these indexes.
    _treeView.addTree(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_TEMPLATES), _alarmTemplateTree);
    _treeView.addTree(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_DEFINITIONS), _alarmDefinitionTree);
    // A tree that is its own listener runs AlarmDocumentTree.valueChanged on each new selection.
    // That opens the node's document in the view returned by the tree's getView.
    _alarmTemplateTree.addTreeSelectionListener(_alarmTemplateTree);
    _alarmDefinitionTree.addTreeSelectionListener(_alarmDefinitionTree);
    // The popup menu is installed on the definition tree only, so it never opens on template
    // nodes.
    _alarmDocumentNodePopupMenu.install(_alarmDefinitionTree);

    // The view beside the trees is the one of the selected tree, card "0" or "1" by tab index.
    CardLayout cards = new CardLayout();
    JPanel viewPane = new JPanel(cards);
    // Card names must stay in step with the tab order. A third tree would need a card named "2".
    viewPane.add(_alarmTemplateView, "0");
    viewPane.add(_alarmDefinitionView, "1");
    _treeView.addChangeListener(e -> cards.show(viewPane, String.valueOf(_treeView.getSelectedIndex())));

    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    // JToolBar hides an action's text on the buttons it creates. Setting this to false puts the
    // New label back.
    toolBar.add(new NewAction()).setHideActionText(false);

    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _treeView, viewPane);
    // With the window 1000 pixels wide, this gives the trees the first 260 pixels.
    splitPane.setDividerLocation(260);
    _mainPanel.add(toolBar, BorderLayout.NORTH);
    _mainPanel.add(splitPane, BorderLayout.CENTER);
    setContentPane(_mainPanel);
    // Closing disposes the window rather than only hiding it.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(1000, 720);
  }

  public JPanel getMainPanel()
  {
    return _mainPanel;
  }

  public TreeView getTreeView()
  {
    return _treeView;
  }

  public AlarmTemplateTree getAlarmTemplateTree()
  {
    return _alarmTemplateTree;
  }

  /**
   * The template selection dialog uses this getter to add its temporary node.
   */
  public AlarmDefinitionTree getAlarmDefinitionTree()
  {
    return _alarmDefinitionTree;
  }

  public AlarmTemplateView getAlarmTemplateView()
  {
    return _alarmTemplateView;
  }

  /**
   * The template selection dialog puts the new definition into this view.
   */
  public AlarmDefinitionView getAlarmDefinitionView()
  {
    return _alarmDefinitionView;
  }

  public AlarmDocumentNodePopupMenu getAlarmDocumentNodePopupMenu()
  {
    return _alarmDocumentNodePopupMenu;
  }
}
