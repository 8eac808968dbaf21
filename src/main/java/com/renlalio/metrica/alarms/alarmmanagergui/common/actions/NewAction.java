package com.renlalio.metrica.alarms.alarmmanagergui.common.actions;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionTree;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmTemplateSelectionDlg;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateTree;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.NewAlarmTemplateDlg;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentTree;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUIImageStore;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * New command. Its dialog depends on the selected tree: a template tree opens NewAlarmTemplateDlg
 * and a definition tree opens AlarmTemplateSelectionDlg. Any other tree, or none, does nothing.
 */
public class NewAction extends BaseAction
{
   //
   // private members
   //

   private AlarmTemplateSelectionDlg _newAlarmDefinitionDlg = null;
   /**
    * Each dialog is created on first use and then reused for every later invocation.
    */
   private NewAlarmTemplateDlg _newAlarmTemplateDlg = null;

   //
   // public methods
   //

   public NewAction() throws Exception
   {
      super(UtilFactory.getMessage(AlarmManagerGUILog.NEW.getMessageName()),
            AlarmManagerGUIImageStore.getInstance().getCommonImage("new.png"),
            UtilFactory.getMessage(AlarmManagerGUILog.NEW.getMessageName()),
            null,
            null,
            null,
            true);
   }

   public void actionPerformed(ActionEvent event)
   {
      // A null selection fails both instanceof tests below, so nothing happens.
      AlarmDocumentTree documentTree = AlarmManagerApp.getFrame().getTreeView().getSelectedTree();

      //
      // handle alarm template trees
      //

      if (documentTree instanceof AlarmTemplateTree)
      {
         // if a temporary node exists, we need to check with the
         // user before removing it
         if (documentTree.hasTemporaryNode())
         {
            // get a hold of the temporary node
            TreeNode tempNode = documentTree.getTemporaryNode();

            // Only one temporary, unsaved node can be handled. It must be discarded before a new
            // one is started. Any answer other than YES, including closing the dialog, keeps it.
            int response = JOptionPane.showConfirmDialog(AlarmManagerApp.getFrame().getMainPanel(),
               new StringBuffer()
               .append("Do you want to cancel the creation of ")
               .append(tempNode.toString())
               .append("?")
               .toString(),
               "Cancel Template Creation",
               JOptionPane.YES_NO_OPTION,
               JOptionPane.QUESTION_MESSAGE);

            // get parent node (folder node) before removing temporary node
            TreeNode tempParent = tempNode.getParent();

            // determine action based on user decision
            if (response != JOptionPane.YES_OPTION)
            {
               // user does not want to remove temporary node
               TreePath tempNodePath = UtilFactory.buildTreePath(tempNode);
               documentTree.setSelectionPath(tempNodePath); // return selection to the temporary node
               return;
            }

            // remove temporary node
            documentTree.removeTemporaryNode();

            // clear the AlarmTemplateView
            AlarmManagerApp.getFrame().getAlarmTemplateView().removeAlarmTemplate();

            // refresh the path with temporary removed
            TreePath parentPath = UtilFactory.buildTreePath(tempParent);
            // The tree is refreshed from the parent folder so the removed node no longer appears.
            documentTree.refreshPath(parentPath);

            // either create new dialog and show or use existing one
            if (_newAlarmTemplateDlg == null)
            {
               try
               {
                  // If the constructor throws, the field stays null, and the next invocation tries
                  // to create the dialog again.
                  _newAlarmTemplateDlg = new NewAlarmTemplateDlg();
               }
               catch (Exception e)
               {
                  ExceptionHandler.fatalException(e);
               }
            }

            // show the new alarm template dialog
            _newAlarmTemplateDlg.setVisible(true);
         }
         // just display the new alarm template dialog
         else if (_newAlarmTemplateDlg == null)
         {
            // create new alarm template dialog
            try
            {
               _newAlarmTemplateDlg = new NewAlarmTemplateDlg();
            }
            catch (Exception e)
            {
               ExceptionHandler.fatalException(e);
            }

            // show the new alarm template dialog
            _newAlarmTemplateDlg.setVisible(true);
         }
         else
            // simply show the already created new alarm template dialog
            _newAlarmTemplateDlg.setVisible(true);
      }

      //
      // handle alarm definition trees
      //

      else if (documentTree instanceof AlarmDefinitionTree)
      {
         // if a temporary node exists, we need to check with the
         // user before removing it
         if (documentTree.hasTemporaryNode())
         {
            // get a hold of the temporary node
            TreeNode tempNode = documentTree.getTemporaryNode();

            // get parent node (folder node) before removing temporary node
            TreeNode tempParent = tempNode.getParent();
            // The path is built while the node is still in the tree. It is used only when the user
            // keeps the node.
            TreePath tempNodePath = UtilFactory.buildTreePath(tempNode);
            int response = JOptionPane.showConfirmDialog(
               AlarmManagerApp.getFrame().getMainPanel(),
               new StringBuffer()
               .append("Do you want to cancel the creation of ")
               .append(tempNode.toString())
               .append("?")
               .toString(),
               "Cancel Definition Creation",
               JOptionPane.YES_NO_OPTION,
               JOptionPane.QUESTION_MESSAGE);

            // determine action based on user decision
            if (response != JOptionPane.YES_OPTION)
            {
               // user does not want to remove temporary node
               documentTree.setSelectionPath(tempNodePath); // return selection to the temporary node
               return;
            }

            // remove temporary node
            documentTree.removeTemporaryNode();

            // clear the AlarmDefinitionView
            AlarmManagerApp.getFrame().getAlarmDefinitionView().removeAlarmDefinition();

            // refresh the path with temporary removed
            TreePath parentPath = UtilFactory.buildTreePath(tempParent);
            // The tree is refreshed from the parent folder, as in the template branch.
            documentTree.refreshPath(parentPath);

            // either create new dialog and show or use existing one
            if (_newAlarmDefinitionDlg == null)
            {
               // create alarm template selection dialog
               try
               {
                  // A new alarm definition starts from choosing a template, so this branch opens
                  // the template selection dialog.
                  _newAlarmDefinitionDlg = new AlarmTemplateSelectionDlg();
               }
               catch (Exception e)
               {
                  ExceptionHandler.fatalException(e);
               }
            }

            // show the alarm template selection dialog
            _newAlarmDefinitionDlg.setVisible(true);
         }
         // just display the new alarm definition dialog
         else if (_newAlarmDefinitionDlg == null)
         {
            // create alarm template selection dialog
            try
            {
               _newAlarmDefinitionDlg = new AlarmTemplateSelectionDlg();
            }
            catch (Exception e)
            {
               ExceptionHandler.fatalException(e);
            }

            // show the alarm template selection dialog
            _newAlarmDefinitionDlg.setVisible(true);
         }
         else
            // simply show the already created new alarm definition dialog
            _newAlarmDefinitionDlg.setVisible(true);
      }
   }
}
