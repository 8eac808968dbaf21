package com.renlalio.metrica.alarms.gui;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionDlg;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import javax.swing.JApplet;

/**
 * The applet that the web page loads to start the alarm manager. The page hands the report that
 * its report search dialog found back through the report setters, for the Options tab.
 */
public class AlarmApplet extends JApplet
{
  /**
   * The applet the page loaded, set by init() before any Options tab is built.
   */
  public static AlarmApplet currentInstance = null;

  private String _repName = null;
  private String _repId = null;
  private String _folderID = null;

  /**
   * Starts the alarm manager.
   */
  public void init()
  {
    currentInstance = this;
    try
    {
      AlarmManagerApp.start();
    }
    catch (Exception e)
    {
      UtilFactory.getLogger().log(AlarmManagerGUILog.FATAL_EXCEPTION, e);
      ExceptionDlg.show(this, e);
    }
  }

  public String getRepName()
  {
    return _repName;
  }

  public void setRepName(String repName)
  {
    _repName = repName;
  }

  public String getRepId()
  {
    return _repId;
  }

  public void setRepId(String repId)
  {
    _repId = repId;
  }

  public String getFolderID()
  {
    return _folderID;
  }

  public void setFolderID(String folderID)
  {
    _folderID = folderID;
  }
}
