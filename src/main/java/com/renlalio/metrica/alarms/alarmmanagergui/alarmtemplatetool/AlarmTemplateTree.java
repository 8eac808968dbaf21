/*
 * Supplies the template parts of the shared document tree: the alarm service's template summaries,
 * a template node for each, and the view that opens a selected template. ContextTree's constructor
 * already reads the summaries, so the alarm service must be connected first.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentNode;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentView;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

/**
 * The tree of the alarm service's contexts and alarm templates.
 */
public class AlarmTemplateTree extends AlarmDocumentTree
{
  protected AlarmDocumentSummary[] getAlarmDocumentSummaries()
  {
    return AlarmManagerApp.getAlarmService().getAlarmTemplateSummaries();
  }

  protected AlarmDocumentNode createNode(AlarmDocumentSummary summary)
  {
    // The parent stays null here; updateNode also builds a node only to find the saved one by
    // dotted name.
    return new AlarmTemplateNode(summary, null);
  }

  protected AlarmDocumentView getView()
  {
    return AlarmManagerApp.getFrame().getAlarmTemplateView();
  }
}
