package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentNode;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;

import javax.swing.tree.TreeNode;

/**
 * The node of an alarm definition in the definition tree. It reads as active, with the active
 * version, when its summary has one.
 */
public class AlarmDefinitionNode extends AlarmDocumentNode
{
  public AlarmDefinitionNode(AlarmDocumentSummary alarmDocumentSummary, TreeNode parent)
  {
    super(alarmDocumentSummary, parent);
  }

  public String toString()
  {
    for (AlarmDocumentVersion version : getAlarmDocumentSummary().documentVersions)
    {
      if (version.active)
        return super.toString() + " (" + UtilFactory.getMessage(AlarmManagerGUILog.ACTIVE) + " "
          + version.versionID + ")";
    }
    return super.toString();
  }
}
