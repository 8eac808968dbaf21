package com.renlalio.metrica.alarms.alarmmanagergui.common;

import javax.swing.tree.TreeNode;

/**
 * A node of the alarm manager trees: a context folder or an alarm document. Nodes are ordered by
 * their dotted names.
 */
public interface CommonTreeNode extends TreeNode, Comparable
{
  /**
   * Returns the dotted name of the node, such as "network.core".
   */
  String toDotConvention();

  void setParent(TreeNode newParent);

  /**
   * Clears the node's link to its parent.
   */
  void removeFromParent();
}
