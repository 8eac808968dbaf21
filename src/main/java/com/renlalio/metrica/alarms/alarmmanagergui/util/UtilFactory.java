package com.renlalio.metrica.alarms.alarmmanagergui.util;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateNode;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentView;
import com.renlalio.metrica.cs.logservice.LogService;

import java.awt.Component;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Helpers shared by the whole alarm manager GUI: messages, logging, input rules, the X.733 value
 * lists, tree paths, online help IDs and the save confirmations.
 */
public class UtilFactory
{
  /**
   * The messages, read once. getMessage hands out the bundle's own strings, so the same message
   * is always the same String instance.
   */
  private static final ResourceBundle _messages = ResourceBundle.getBundle(
      "com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUIMessages",
      AlarmManagerApp.getUserLocale());
  private static final LogService _logger = new LogService("alarmmanagergui");

  /**
   * The X.733 event types.
   */
  private static final String[] ALARM_TYPES = {
    "communicationsAlarm", "qualityOfServiceAlarm", "processingErrorAlarm", "equipmentAlarm",
    "environmentalAlarm"};

  /**
   * The X.733 probable causes.
   */
  private static final String[] PROBABLE_CAUSES = {
    "adapterError", "applicationSubsystemFailure", "bandwidthReduced", "callEstablishmentError",
    "communicationProtocolError", "communicationSubsystemFailure",
    "configurationOrCustomizationError", "congestion", "corruptData", "cpuCyclesLimitExceeded",
    "dataSetOrModemError", "degradedSignal", "dTE-DCEInterfaceError", "enclosureDoorOpen",
    "equipmentMalfunction", "excessiveVibration", "fileError", "fireDetected", "floodDetected",
    "framingError", "heatingOrVentilationOrCoolingSystemProblem", "humidityUnacceptable",
    "inputOutputDeviceError", "inputDeviceError", "lANError", "leakDetected",
    "localNodeTransmissionError", "lossOfFrame", "lossOfSignal", "materialSupplyExhausted",
    "multiplexerProblem", "outOfMemory", "outputDeviceError", "performanceDegraded",
    "powerProblem", "pressureUnacceptable", "processorProblem", "pumpFailure",
    "queueSizeExceeded", "receiveFailure", "receiverFailure", "remoteNodeTransmissionError",
    "resourceAtOrNearingCapacity", "responseTimeExcessive", "retransmissionRateExcessive",
    "softwareError", "softwareProgramAbnormallyTerminated", "softwareProgramError",
    "storageCapacityProblem", "temperatureUnacceptable", "thresholdCrossed", "timingProblem",
    "toxicLeakDetected", "transmitFailure", "transmitterFailure",
    "underlyingResourceUnavailable", "versionMismatch"};

  public static String getMessage(String name)
  {
    return _messages.getString(name);
  }

  public static String getMessage(AlarmManagerGUILog message)
  {
    return getMessage(message.getMessageName());
  }

  public static LogService getLogger()
  {
    return _logger;
  }

  /**
   * Returns true for null or "". Blanks count as content, so callers trim first.
   */
  public static boolean checkStringForEmpty(String s)
  {
    return s == null || s.length() == 0;
  }

  /**
   * Returns true exactly when Integer.parseInt accepts the string.
   */
  public static boolean checkStringForIntegerValue(String s)
  {
    try
    {
      Integer.parseInt(s);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  public static String[] getAllAlarmTypes()
  {
    return ALARM_TYPES;
  }

  public static String[] getAllProbableCauses()
  {
    return PROBABLE_CAUSES;
  }

  /**
   * Turns "a.b.c" into "a\b\c".
   */
  public static String convertFromDotToBackSlashSeparatedPath(String path)
  {
    return path.replace('.', '\\');
  }

  /**
   * Builds the path from the root of the node's tree down to the node.
   */
  public static TreePath buildTreePath(TreeNode node)
  {
    LinkedList<TreeNode> nodes = new LinkedList<>();
    for (TreeNode n = node; n != null; n = n.getParent())
      nodes.addFirst(n);
    return new TreePath(nodes.toArray());
  }

  /**
   * Adds a node for a new, unsaved template under its context and selects it.
   */
  public static void addTemporaryTemplateNode(AlarmTemplateTree tree, AlarmTemplateNode node)
  {
    tree.addTemporaryNode(node);
  }

  public static void setContextSensitiveHelp(Component component, String helpID)
  {
    CSH.setHelpIDString(component, helpID);
  }

  /**
   * Asks whether the viewed alarm template is to be saved, and saves it on YES.
   *
   * @return YES_OPTION, NO_OPTION, or CANCEL_OPTION, which closing the dialog or a failed save
   *         also gives.
   */
  public static int showSaveAlarmTemplateConfirmationDlg(Component parent)
  {
    return showSaveConfirmationDlg(parent, AlarmManagerApp.getFrame().getAlarmTemplateView(),
        AlarmManagerGUILog.SAVE_ALARM_TEMPLATE_PROMPT);
  }

  /**
   * Asks whether the viewed alarm definition is to be saved, and saves it on YES.
   *
   * @return YES_OPTION, NO_OPTION, or CANCEL_OPTION, which closing the dialog or a failed save
   *         also gives.
   */
  public static int showSaveAlarmDefinitionConfirmationDlg(Component parent)
  {
    return showSaveConfirmationDlg(parent, AlarmManagerApp.getFrame().getAlarmDefinitionView(),
        AlarmManagerGUILog.SAVE_ALARM_DEFINITION_PROMPT);
  }

  private static int showSaveConfirmationDlg(Component parent, AlarmDocumentView view,
                                             AlarmManagerGUILog prompt)
  {
    int result = JOptionPane.showConfirmDialog(parent,
        getMessage(prompt) + "\n" + view.getDocumentName(),
        getMessage(AlarmManagerGUILog.ALARM_MANAGER),
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (result == JOptionPane.YES_OPTION)
    {
      try
      {
        view.save();
      }
      catch (InvalidValueException e)
      {
        ExceptionDlg.show(parent, e.getMessage());
        return JOptionPane.CANCEL_OPTION;
      }
      catch (Exception e)
      {
        ExceptionHandler.showException(e);
        return JOptionPane.CANCEL_OPTION;
      }
    }
    return (result == JOptionPane.CLOSED_OPTION) ? JOptionPane.CANCEL_OPTION : result;
  }
}
