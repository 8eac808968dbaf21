package com.renlalio.metrica.alarms.alarmmanagergui.common;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The alarm document trees, one tab each. The tree of the selected tab is the selected tree.
 */
public class TreeView extends JTabbedPane
{
  public void addTree(String title, AlarmDocumentTree tree)
  {
    addTab(title, new JScrollPane(tree));
  }

  public AlarmDocumentTree getSelectedTree()
  {
    JScrollPane pane = (JScrollPane)getSelectedComponent();
    return (pane == null) ? null : (AlarmDocumentTree)pane.getViewport().getView();
  }
}
