package com.renlalio.metrica.alarms.alarmmanagergui.util;

import java.awt.Font;

/**
 * Constants shared by the alarm manager GUI.
 */
public class AlarmManagerGUIConstants
{
  /**
   * The font of the multi-line text areas, so they match the text fields.
   */
  public static final Font DEFAULT_TEXT_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
}
