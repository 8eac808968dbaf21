package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.common.actions.ActivateAction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The popup menu of an alarm document node. It remembers the node it was opened on, for its
 * actions.
 */
public class AlarmDocumentNodePopupMenu extends JPopupMenu
{
  private AlarmDocumentNode _alarmDocumentNode = null;

  public AlarmDocumentNodePopupMenu()
  {
    add(new ActivateAction());
  }

  public AlarmDocumentNode getAlarmDocumentNode()
  {
    return _alarmDocumentNode;
  }

  /**
   * Opens this menu on the document nodes of the tree at the platform's popup trigger, such as a
   * right-click.
   */
  public void install(final JTree tree)
  {
    tree.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        showForNode(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        showForNode(e);
      }

      private void showForNode(MouseEvent e)
      {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (e.isPopupTrigger() && path != null
            && path.getLastPathComponent() instanceof AlarmDocumentNode)
        {
          _alarmDocumentNode = (AlarmDocumentNode)path.getLastPathComponent();
          show(tree, e.getX(), e.getY());
        }
      }
    });
  }
}
