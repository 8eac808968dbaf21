package com.renlalio.metrica.alarms.alarmmanagergui.common.actions;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionNode;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionView;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Activates the alarm definition under the popup menu. If that definition is the one open in the
 * view, the user must first agree to save it.
 */
public class ActivateAction extends BaseAction
{
   //
   // public methods
   //

   public ActivateAction()
   {
      super(UtilFactory.getMessage(AlarmManagerGUILog.ACTIVATE.getMessageName()),
            null,
            UtilFactory.getMessage(AlarmManagerGUILog.ACTIVATE.getMessageName()),
            null,
            null,
            null,
            true);
   }

   /**
    * Any exception in this method is caught below and shown to the user, including a failed cast
    * of the popup node to AlarmDefinitionNode.
    */
   public void actionPerformed(ActionEvent event)
   {
      // get a hold of the AlarmDefinitionView
      AlarmDefinitionView alarmDefinitionView = AlarmManagerApp.getFrame().getAlarmDefinitionView();

      try
      {
         // get a hold of the AlarmDefinitionNode
         AlarmDefinitionNode alarmDefinitionNode =
            (AlarmDefinitionNode)AlarmManagerApp.getFrame().getAlarmDocumentNodePopupMenu().getAlarmDocumentNode();

         // get the node's alarm definition summary
         AlarmDocumentSummary alarmDefinitionSummary = alarmDefinitionNode.getAlarmDocumentSummary();

         // determine whether currently viewed is being activated, if so
         // request a save
         if (alarmDefinitionNode.toBackSlashConvention().equals(alarmDefinitionView.getAlarmDefinitionName()))
         {
            // request that alarm definition be saved
            int result = UtilFactory.showSaveAlarmDefinitionConfirmationDlg(
               AlarmManagerApp.getFrame().getMainPanel());

            // determine action based on user decision
            if (result == JOptionPane.CANCEL_OPTION)
               return; // cancel activation of changes
            else if (result == JOptionPane.YES_OPTION)
               // get a hold of the current alarm definition summary since we
               // are about to save the alarm definition
               alarmDefinitionSummary = alarmDefinitionView.getAlarmDefinitionSummary();
            else if (result == JOptionPane.NO_OPTION)
            {
               // Answering NO blocks activation. Closing the dialog counts as CANCEL, so only YES
               // goes on to activate.
               ExceptionHandler.showErrorMessage(new StringBuffer()
                  .append(UtilFactory.getMessage(AlarmManagerGUILog.CANNOT_ACTIVATE_UNSAVED_ALARM_DEFINITION.getMessageName()))
                  .append("\n")
                  .append(alarmDefinitionView.getAlarmDefinitionName())
                  .append("\n")
                  .append(UtilFactory.getMessage(AlarmManagerGUILog.SAVE_BEFORE_ACTIVATE.getMessageName()))
                  .toString());

               // just return, if alarm definition is not saved it cannot be activated
               return;
            }
         }

         // set alarm definition node for activation
         alarmDefinitionNode.setAlarmDocumentSummary(alarmDefinitionSummary);

         // now activate selected alarm definition
         new ActivateTask(alarmDefinitionSummary.alarmID,
                          alarmDefinitionSummary.contextName,
                          alarmDefinitionSummary.documentVersions[0].versionID,
                          alarmDefinitionNode).execute();
      }
      catch (Exception e)
      {
         // This also catches an empty documentVersions array, because activation always uses entry
         // 0.
         ExceptionHandler.showException(e);
      }
   }
}
