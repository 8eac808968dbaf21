package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTheme;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmDocument;
import com.renlalio.metrica.alarms.alarmxml.ConstraintsType;
import com.renlalio.metrica.alarms.alarmxml.UseTrendNotificationType;
import com.renlalio.metrica.alarms.alarmxml.X733Type;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The view of one alarm document, in tabs: the kind's General tab, then the X733, Constraints and
 * Options tabs. With no document the tabs are hidden.
 */
public abstract class AlarmDocumentView extends JPanel
{
  private final JTabbedPane _tabbedPane = new JTabbedPane();
  private final X733Tab _x733Tab = new X733Tab();
  private final ConstraintTab _constraintTab = new ConstraintTab();
  private final OptionsTab _optionsTab = new OptionsTab();
  private AlarmDocument _alarmDocument = null;
  private AlarmDocumentSummary _alarmDocumentSummary = null;

  protected AlarmDocumentView(JPanel generalTab)
  {
    super(new BorderLayout());
    addTab(AlarmManagerGUILog.GENERAL, generalTab);
    addTab(AlarmManagerGUILog.X733, _x733Tab);
    addTab(AlarmManagerGUILog.CONSTRAINTS, _constraintTab);
    addTab(AlarmManagerGUILog.OPTIONS, _optionsTab);
    add(_tabbedPane, BorderLayout.CENTER);
    _tabbedPane.setVisible(false);
  }

  protected void addTab(AlarmManagerGUILog title, JPanel tab)
  {
    CTTheme.formatContainer(tab);
    _tabbedPane.addTab(UtilFactory.getMessage(title), tab);
  }

  /**
   * Shows the document in every tab, editable.
   */
  protected void setDocument(AlarmDocument alarmDocument, AlarmDocumentSummary summary)
  {
    _alarmDocument = alarmDocument;
    _alarmDocumentSummary = summary;
    loadTabs(alarmDocument, summary.documentVersions);
    _x733Tab.load(getX733(), getUseTrendNotification());
    _constraintTab.load(getConstraints());
    _optionsTab.load(alarmDocument);
    setEditable(true);
    _tabbedPane.setVisible(true);
  }

  /**
   * Clears the view and disables its tabs.
   */
  protected void removeDocument()
  {
    _alarmDocument = null;
    _alarmDocumentSummary = null;
    setEditable(false);
    _tabbedPane.setVisible(false);
  }

  protected AlarmDocumentSummary getAlarmDocumentSummary()
  {
    return _alarmDocumentSummary;
  }

  /**
   * Returns the viewed document's name in back-slash form, or null when none is viewed.
   */
  public String getDocumentName()
  {
    return (_alarmDocumentSummary == null) ? null
      : new AlarmDocumentNode(_alarmDocumentSummary, null).toBackSlashConvention();
  }

  /**
   * Returns true when a tab holds a value that differs from the viewed document.
   */
  public boolean hasChanged()
  {
    return _alarmDocument != null
      && (tabsHaveChanged(_alarmDocument)
          || _x733Tab.hasChanged(getX733(), getUseTrendNotification())
          || _constraintTab.hasChanged(getConstraints())
          || _optionsTab.hasChanged(_alarmDocument));
  }

  /**
   * Unloads every tab, with validation, into the document and saves it as a new version.
   *
   * @throws InvalidValueException if a tab holds a value that is not allowed.
   */
  public void save() throws Exception
  {
    unloadTabs(_alarmDocument);
    _x733Tab.unload(getX733(), getUseTrendNotification());
    _constraintTab.unload(getConstraints());
    _optionsTab.unload(_alarmDocument);
    _alarmDocumentSummary = store(_alarmDocumentSummary, _alarmDocument);
    setVersionID(_alarmDocumentSummary.documentVersions[0].versionID);
    getTree().updateNode(_alarmDocumentSummary);
  }

  public void setEditable(boolean editable)
  {
    _x733Tab.setEditable(editable);
    _constraintTab.setEditable(editable);
    _optionsTab.setEditable(editable);
  }

  private X733Type getX733()
  {
    return _alarmDocument.getAlarmStandardMapping().getX733();
  }

  private UseTrendNotificationType getUseTrendNotification()
  {
    return _alarmDocument.getAlarmSettings().getUseTrendNotification();
  }

  private ConstraintsType getConstraints()
  {
    return _alarmDocument.getConstraints();
  }

  /**
   * Loads the document from the alarm service and shows it.
   */
  public abstract void open(AlarmDocumentSummary summary) throws Exception;

  /**
   * Asks whether the viewed document is to be saved, and saves it on YES.
   */
  public abstract int showSaveConfirmationDlg(Component parent);

  /**
   * Loads the tabs that only this kind of document has.
   */
  protected abstract void loadTabs(AlarmDocument alarmDocument, AlarmDocumentVersion[] versionIDs);

  protected abstract boolean tabsHaveChanged(AlarmDocument alarmDocument);

  protected abstract void unloadTabs(AlarmDocument alarmDocument) throws InvalidValueException;

  /**
   * Saves the document in the alarm service and returns its new summary.
   */
  protected abstract AlarmDocumentSummary store(AlarmDocumentSummary summary, AlarmDocument alarmDocument);

  protected abstract void setVersionID(String versionID);

  /**
   * Returns the tree that holds this kind of document.
   */
  protected abstract AlarmDocumentTree getTree();
}
