/*
 * Template kind of AlarmDocumentView. On top of the shared tabs it handles only its General tab,
 * loads templates from the service in an AlarmTemplateWrapper, and saves them with
 * saveAlarmTemplate. The base class calls the protected hooks from setDocument, hasChanged and
 * save. Each hook casts the document to AlarmTemplate, so only templates may be shown here.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import com.renlalio.metrica.alarms.alarmmanager.common.AlarmTemplateWrapper;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.AlarmDocumentView;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmDocument;
import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;

import java.awt.Component;

/**
 * The view of one alarm template: General, X733, Constraints and Options tabs.
 */
public class AlarmTemplateView extends AlarmDocumentView
{
  private final GeneralTab _generalTab;

  public AlarmTemplateView()
  {
    // The General tab is created first so that the same instance goes to the base constructor,
    // which adds it as the first tab, and is also kept in _generalTab.
    this(new GeneralTab());
  }

  private AlarmTemplateView(GeneralTab generalTab)
  {
    super(generalTab);
    _generalTab = generalTab;
  }

  /**
   * Shows the template in every tab, editable.
   *
   * @param  wrapper  The template.
   * @param  summary  The template's ID, context and versions, none for a new template.
   */
  public void setAlarmTemplate(AlarmTemplateWrapper wrapper, AlarmDocumentSummary summary)
  {
    // Only the AlarmTemplate taken from the wrapper is stored by the view.
    setDocument(wrapper.getAlarmTemplate(), summary);
  }

  public void removeAlarmTemplate()
  {
    removeDocument();
  }

  /**
   * Loads the template's newest version from the alarm service and shows it.
   */
  public void open(AlarmDocumentSummary summary) throws Exception
  {
    // The version at index 0 of the summary is fetched.
    AlarmTemplate alarmTemplate = AlarmManagerApp.getAlarmService().getAlarmTemplate(
        summary.alarmID, summary.contextName, summary.documentVersions[0].versionID);
    // If the service call throws, nothing is replaced. valueChanged then reports the exception and
    // does not mark the node as viewed.
    setAlarmTemplate(new AlarmTemplateWrapper(alarmTemplate), summary);
  }

  public int showSaveConfirmationDlg(Component parent)
  {
    return UtilFactory.showSaveAlarmTemplateConfirmationDlg(parent);
  }

  public void setEditable(boolean editable)
  {
    super.setEditable(editable);
    // The base class sets the shared tabs, and the General tab is set here.
    _generalTab.setEditable(editable);
  }

  protected void loadTabs(AlarmDocument alarmDocument, AlarmDocumentVersion[] versionIDs)
  {
    _generalTab.load((AlarmTemplate)alarmDocument, versionIDs);
  }

  protected boolean tabsHaveChanged(AlarmDocument alarmDocument)
  {
    return _generalTab.hasChanged((AlarmTemplate)alarmDocument);
  }

  protected void unloadTabs(AlarmDocument alarmDocument) throws InvalidValueException
  {
    _generalTab.unload((AlarmTemplate)alarmDocument);
  }

  protected AlarmDocumentSummary store(AlarmDocumentSummary summary, AlarmDocument alarmDocument)
  {
    // The returned summary replaces the view's summary. save then shows its first version ID and
    // updates the tree node.
    return AlarmManagerApp.getAlarmService().saveAlarmTemplate(summary.alarmID, summary.contextName,
                                                                (AlarmTemplate)alarmDocument);
  }

  protected void setVersionID(String versionID)
  {
    _generalTab.setVersionID(versionID);
  }

  protected AlarmDocumentTree getTree()
  {
    // save uses this tree to update the node, which turns a temporary node into a saved one.
    return AlarmManagerApp.getFrame().getAlarmTemplateTree();
  }
}
