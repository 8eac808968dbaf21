package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree of the alarm service's contexts with a node for each alarm document of one kind under its
 * context. At most one node is temporary: a new document that has not been saved yet. As the
 * selection listener of itself, it opens the selected saved document in its view.
 */
public abstract class AlarmDocumentTree extends ContextTree implements TreeSelectionListener
{
  /**
   * Both are set by addDocumentNodes, which the ContextTree constructor already runs, so they
   * take no initializer that would run after it.
   */
  private AlarmDocumentNode _temporaryNode;
  private AlarmDocumentNode _viewedNode;

  /**
   * Adds a node for each document the alarm service lists now; none is temporary.
   */
  protected void addDocumentNodes()
  {
    _temporaryNode = null;
    _viewedNode = null;
    for (AlarmDocumentSummary summary : getAlarmDocumentSummaries())
      getContextNode(summary.contextName).add(createNode(summary));
  }

  public boolean hasTemporaryNode()
  {
    return _temporaryNode != null;
  }

  public TreeNode getTemporaryNode()
  {
    return _temporaryNode;
  }

  /**
   * Adds a node for a new, unsaved document under its context and selects it.
   */
  public void addTemporaryNode(AlarmDocumentNode node)
  {
    ContextNode parent = getContextNode(node.getAlarmDocumentSummary().contextName);
    parent.add(node);
    _temporaryNode = node;
    _viewedNode = node;
    refreshPath(UtilFactory.buildTreePath(parent));
    setSelectionPath(UtilFactory.buildTreePath(node));
  }

  /**
   * Removes the temporary node through the tree model, so that the tree stops showing and
   * selecting it at once.
   */
  public void removeTemporaryNode()
  {
    ContextNode parent = (ContextNode)_temporaryNode.getParent();
    int[] index = {parent.getIndex(_temporaryNode)};
    parent.remove(_temporaryNode);
    ((DefaultTreeModel)getModel()).nodesWereRemoved(parent, index, new Object[]{_temporaryNode});
    _temporaryNode = null;
  }

  /**
   * Shows the current children of the path's last node, expanded.
   */
  public void refreshPath(TreePath path)
  {
    ((DefaultTreeModel)getModel()).nodeStructureChanged((TreeNode)path.getLastPathComponent());
    expandPath(path);
  }

  /**
   * Gives the node of a saved document its new summary; a temporary node becomes a saved one.
   */
  public void updateNode(AlarmDocumentSummary summary)
  {
    ContextNode parent = getContextNode(summary.contextName);
    int index = parent.getIndex(createNode(summary).toDotConvention());
    AlarmDocumentNode node = (AlarmDocumentNode)parent.getChildAt(index);
    node.setAlarmDocumentSummary(summary);
    if (node == _temporaryNode)
      _temporaryNode = null;
    nodeChanged(node);
  }

  public void nodeChanged(TreeNode node)
  {
    ((DefaultTreeModel)getModel()).nodeChanged(node);
  }

  /**
   * Opens a newly selected saved document in the view. Where the view has changes, or shows the
   * new, unsaved document, the user is asked to save it first: CANCEL returns the selection to the
   * viewed node, and NO discards a new document's node.
   */
  public void valueChanged(TreeSelectionEvent e)
  {
    Object node = getLastSelectedPathComponent();
    if (!(node instanceof AlarmDocumentNode) || node == _viewedNode || node == _temporaryNode)
      return;

    AlarmDocumentView view = getView();
    boolean leavingNewDocument = _temporaryNode != null && _viewedNode == _temporaryNode;
    if (leavingNewDocument || view.hasChanged())
    {
      int result = view.showSaveConfirmationDlg(this);
      if (result == JOptionPane.CANCEL_OPTION)
      {
        if (_viewedNode != null)
          setSelectionPath(UtilFactory.buildTreePath(_viewedNode));
        return;
      }
      if (result == JOptionPane.NO_OPTION && leavingNewDocument)
        removeTemporaryNode();
    }
    try
    {
      view.open(((AlarmDocumentNode)node).getAlarmDocumentSummary());
      _viewedNode = (AlarmDocumentNode)node;
    }
    catch (Exception ex)
    {
      ExceptionHandler.showException(ex);
    }
  }

  /**
   * Returns the summaries of this tree's documents from the alarm service.
   */
  protected abstract AlarmDocumentSummary[] getAlarmDocumentSummaries();

  protected abstract AlarmDocumentNode createNode(AlarmDocumentSummary summary);

  /**
   * Returns the view that shows this tree's documents.
   */
  protected abstract AlarmDocumentView getView();
}
