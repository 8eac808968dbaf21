package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentNode;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;

import javax.swing.tree.TreeNode;

/**
 * The node of an alarm template in the template tree.
 */
public class AlarmTemplateNode extends AlarmDocumentNode
{
  public AlarmTemplateNode(AlarmDocumentSummary alarmDocumentSummary, TreeNode parent)
  {
    super(alarmDocumentSummary, parent);
  }
}
