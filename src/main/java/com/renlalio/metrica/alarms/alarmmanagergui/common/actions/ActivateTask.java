package com.renlalio.metrica.alarms.alarmmanagergui.common.actions;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool.AlarmDefinitionNode;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

import javax.swing.SwingWorker;

/**
 * Activates a version of an alarm definition in the alarm service, in the background. On success
 * the definition's node takes the summary the service answers with; a failure is shown through
 * ExceptionHandler.
 */
public class ActivateTask extends SwingWorker<AlarmDocumentSummary, Object>
{
  private final String _alarmID;
  private final String _contextName;
  private final String _versionID;
  private final AlarmDefinitionNode _alarmDefinitionNode;

  public ActivateTask(String alarmID, String contextName, String versionID,
                      AlarmDefinitionNode alarmDefinitionNode)
  {
    _alarmID = alarmID;
    _contextName = contextName;
    _versionID = versionID;
    _alarmDefinitionNode = alarmDefinitionNode;
  }

  protected AlarmDocumentSummary doInBackground() throws Exception
  {
    return AlarmManagerApp.getAlarmService().activateAlarmDefinition(_alarmID, _contextName, _versionID);
  }

  /**
   * Runs on the event dispatch thread once the activation has ended.
   */
  protected void done()
  {
    try
    {
      _alarmDefinitionNode.setAlarmDocumentSummary(get());
      AlarmManagerApp.getFrame().getAlarmDefinitionTree().nodeChanged(_alarmDefinitionNode);
    }
    catch (Exception e)
    {
      Throwable cause = e.getCause();
      ExceptionHandler.showException((cause instanceof Exception) ? (Exception)cause : e);
    }
  }
}
