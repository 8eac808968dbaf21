package com.renlalio.metrica.alarms.alarmmanagergui;

import com.renlalio.metrica.alarms.alarmservice.server.AlarmService;

import java.awt.Frame;
import java.util.Locale;

/**
 * The alarm manager application: its connection to the alarm service and its main window.
 */
public class AlarmManagerApp
{
  private static AlarmService _alarmService = null;
  private static AlarmManagerFrame _frame = null;

  /**
   * Connects to the alarm service and opens the main window with both trees filled from it.
   */
  public static void start()
    throws Exception
  {
    _alarmService = AlarmService.connect();
    _frame = new AlarmManagerFrame();
    _frame.setVisible(true);
  }

  public static AlarmService getAlarmService()
  {
    return _alarmService;
  }

  public static AlarmManagerFrame getFrame()
  {
    return _frame;
  }

  /**
   * Returns the main window as the parent of the application's dialogs.
   */
  public static Frame getParentFrame()
  {
    return _frame;
  }

  /**
   * Returns the user's locale, which is known before any window exists.
   */
  public static Locale getUserLocale()
  {
    return Locale.getDefault();
  }
}
