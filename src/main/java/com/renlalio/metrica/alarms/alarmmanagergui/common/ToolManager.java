package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerFrame;

/**
 * Enables or disables the template tool and the definition tool, each a tree and its view.
 */
public class ToolManager
{
  /**
   * @param  enable   Whether the template tree and view take input.
   * @param  refresh  Whether the template tree is reloaded from the alarm service.
   */
  public static void enableTemplateTool(boolean enable, boolean refresh)
  {
    AlarmManagerFrame frame = AlarmManagerApp.getFrame();
    enableTool(frame.getAlarmTemplateTree(), frame.getAlarmTemplateView(), enable, refresh);
  }

  /**
   * @param  enable   Whether the definition tree and view take input.
   * @param  refresh  Whether the definition tree is reloaded from the alarm service.
   */
  public static void enableDefinitionTool(boolean enable, boolean refresh)
  {
    AlarmManagerFrame frame = AlarmManagerApp.getFrame();
    enableTool(frame.getAlarmDefinitionTree(), frame.getAlarmDefinitionView(), enable, refresh);
  }

  private static void enableTool(AlarmDocumentTree tree, AlarmDocumentView view, boolean enable,
                                 boolean refresh)
  {
    tree.setEnabled(enable);
    view.setEditable(enable);
    if (refresh)
      tree.refresh();
  }
}
