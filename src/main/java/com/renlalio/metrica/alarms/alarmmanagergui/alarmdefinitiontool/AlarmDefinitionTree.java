/*
 * Supplies the alarm-definition kind to AlarmDocumentTree. It fills the tree from the service's
 * definition summaries, makes an AlarmDefinitionNode for each one, and opens selections in the
 * frame's definition view.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentNode;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentView;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

/**
 * The tree of the alarm service's contexts and alarm definitions.
 */
public class AlarmDefinitionTree extends AlarmDocumentTree
{
  protected AlarmDocumentSummary[] getAlarmDocumentSummaries()
  {
    return AlarmManagerApp.getAlarmService().getAlarmDefinitionSummaries();
  }

  protected AlarmDocumentNode createNode(AlarmDocumentSummary summary)
  {
    return new AlarmDefinitionNode(summary, null);
  }

  /**
   * This runs only from selection handling. Until start() has stored the frame, getFrame() returns
   * null.
   */
  protected AlarmDocumentView getView()
  {
    return AlarmManagerApp.getFrame().getAlarmDefinitionView();
  }
}
