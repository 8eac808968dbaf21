package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the contexts that the alarm service keeps, one ContextNode per context, each under the
 * context its name extends.
 */
public class ContextTree extends JTree
{
  private ContextNode _root = null;
  private Map<String, ContextNode> _contextNodes = null;

  public ContextTree()
  {
    super(new DefaultTreeModel(null));
    setRootVisible(false);
    setShowsRootHandles(true);
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    refresh();
  }

  /**
   * Rebuilds the tree from what the alarm service lists now, with every context expanded.
   */
  public void refresh()
  {
    _root = new ContextNode("", null, null);
    _contextNodes = new HashMap<>();
    for (String contextName : AlarmManagerApp.getAlarmService().getContextNames())
      getContextNode(contextName);
    addDocumentNodes();
    setModel(new DefaultTreeModel(_root)
    {
      /**
       * Answers -1, as the tree expects, for a node that is no longer a child, such as a removed
       * node that a selection event still holds, where ContextNode gives a negative insertion point.
       */
      public int getIndexOfChild(Object parent, Object child)
      {
        return Math.max(super.getIndexOfChild(parent, child), -1);
      }
    });
    for (int row = 0; row < getRowCount(); row++)
      expandRow(row);
  }

  /**
   * Adds the nodes that go under the contexts, none here.
   */
  protected void addDocumentNodes()
  {
  }

  /**
   * Returns the node of the context, adding it, and the contexts above it, where missing.
   *
   * @param  contextName  The dotted context name.
   */
  protected ContextNode getContextNode(String contextName)
  {
    ContextNode node = _contextNodes.get(contextName);
    if (node == null)
    {
      int dot = contextName.lastIndexOf('.');
      ContextNode parent = (dot < 0) ? _root : getContextNode(contextName.substring(0, dot));
      node = new ContextNode(contextName, parent, null);
      parent.add(node);
      _contextNodes.put(contextName, node);
    }
    return node;
  }
}
