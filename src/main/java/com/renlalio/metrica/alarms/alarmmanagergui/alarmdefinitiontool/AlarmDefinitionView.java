package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentView;
import com.renlalio.metrica.alarms.alarmmanagergui.common.reports.ReportsTab;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;
import com.renlalio.metrica.alarms.alarmxml.AlarmDocument;

import java.awt.Component;

/**
 * The view of one alarm definition: General, X733, Constraints, Options and Reports tabs.
 */
public class AlarmDefinitionView extends AlarmDocumentView
{
  private final GeneralTab _generalTab;
  private final ReportsTab _reportsTab = new ReportsTab();

  public AlarmDefinitionView()
  {
    this(new GeneralTab());
  }

  private AlarmDefinitionView(GeneralTab generalTab)
  {
    super(generalTab);
    _generalTab = generalTab;
    addTab(AlarmManagerGUILog.REPORTS, _reportsTab);
  }

  /**
   * Shows the definition in every tab, editable.
   *
   * @param  alarmDefinition  The definition.
   * @param  summary          The definition's ID, context and versions, none for a new one.
   */
  public void setAlarmDefinition(AlarmDefinition alarmDefinition, AlarmDocumentSummary summary)
  {
    setDocument(alarmDefinition, summary);
  }

  public void removeAlarmDefinition()
  {
    removeDocument();
  }

  /**
   * Returns the viewed definition's context levels and ID in back-slash form, as its node gives
   * them, or null when none is viewed.
   */
  public String getAlarmDefinitionName()
  {
    return getDocumentName();
  }

  public AlarmDocumentSummary getAlarmDefinitionSummary()
  {
    return getAlarmDocumentSummary();
  }

  /**
   * Loads the definition's newest version from the alarm service and shows it.
   */
  public void open(AlarmDocumentSummary summary) throws Exception
  {
    setAlarmDefinition(AlarmManagerApp.getAlarmService().getAlarmDefinition(
        summary.alarmID, summary.contextName, summary.documentVersions[0].versionID), summary);
  }

  public int showSaveConfirmationDlg(Component parent)
  {
    return UtilFactory.showSaveAlarmDefinitionConfirmationDlg(parent);
  }

  public void setEditable(boolean editable)
  {
    super.setEditable(editable);
    _generalTab.setEditable(editable);
    _reportsTab.setEditable(editable);
  }

  protected void loadTabs(AlarmDocument alarmDocument, AlarmDocumentVersion[] versionIDs)
  {
    _generalTab.load((AlarmDefinition)alarmDocument, versionIDs);
    _reportsTab.load(((AlarmDefinition)alarmDocument).getAssociatedReports());
  }

  protected boolean tabsHaveChanged(AlarmDocument alarmDocument)
  {
    return _generalTab.hasChanged((AlarmDefinition)alarmDocument) || _reportsTab.hasChanged();
  }

  protected void unloadTabs(AlarmDocument alarmDocument) throws InvalidValueException
  {
    _generalTab.unload((AlarmDefinition)alarmDocument);
    _reportsTab.unload(((AlarmDefinition)alarmDocument).getAssociatedReports());
  }

  /**
   * Saves the definition; the Reports tab then counts the saved reports as unchanged.
   */
  protected AlarmDocumentSummary store(AlarmDocumentSummary summary, AlarmDocument alarmDocument)
  {
    AlarmDefinition alarmDefinition = (AlarmDefinition)alarmDocument;
    AlarmDocumentSummary saved = AlarmManagerApp.getAlarmService().saveAlarmDefinition(
        summary.alarmID, summary.contextName, alarmDefinition);
    _reportsTab.load(alarmDefinition.getAssociatedReports());
    return saved;
  }

  protected void setVersionID(String versionID)
  {
    _generalTab.setVersionID(versionID);
  }

  protected AlarmDocumentTree getTree()
  {
    return AlarmManagerApp.getFrame().getAlarmDefinitionTree();
  }
}
