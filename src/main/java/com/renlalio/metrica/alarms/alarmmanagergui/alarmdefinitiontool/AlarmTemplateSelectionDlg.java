/*
 * Modal dialog that builds a new, unsaved alarm definition from a chosen template. Each time it is
 * shown, it refreshes its own template tree and clears the name. On OK it checks that a template
 * node is selected and a name is given, then offers to save unsaved edits in the definition view.
 * It then copies the template's sections into a fresh AlarmDefinition, loads it into the frame's
 * definition view, and adds a temporary node to the definition tree. The dialog hides itself after
 * success, after Cancel, or when the save prompt is cancelled. It stays open after a validation
 * error or a failed load.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateNode;
import com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool.AlarmTemplateTree;
import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTheme;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;
import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;
import com.renlalio.metrica.cs.util.ui.CTSizeDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * This dialog is for creating a new alarm definition from the newest version of an alarm
 * template.
 */
public class AlarmTemplateSelectionDlg extends JDialog
{
  /**
   * This tree belongs to the dialog, not the frame. It is never made its own selection listener,
   * so choosing a template here opens nothing in the template view.
   */
  private AlarmTemplateTree _templateTree = null;
  private JTextField _name = null;

  /**
   * Construct a new alarm definition dialog.
   */
  public AlarmTemplateSelectionDlg()
    throws Exception
  {
    // Modal: setVisible(true) blocks the caller until the dialog is hidden.
    super(AlarmManagerApp.getParentFrame(),
          UtilFactory.getMessage(AlarmManagerGUILog.NEW_ALARM_DEFINITION),
          true);
    setResizable(false);

    _templateTree = new AlarmTemplateTree();
    JScrollPane treeScrollPane = new JScrollPane(_templateTree);
    treeScrollPane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));

    _name = new JTextField();
    _name.setDocument(new CTSizeDocument(255));
    JLabel nameLabel = new JLabel(UtilFactory.getMessage(AlarmManagerGUILog.NAME) + ":");
    nameLabel.setLabelFor(_name);
    JPanel namePane = new JPanel(new BorderLayout(10, 0));
    namePane.add(nameLabel, BorderLayout.WEST);
    namePane.add(_name, BorderLayout.CENTER);

    JButton okButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.OK));
    // onOK hides the dialog itself, and only when the definition was built.
    okButton.addActionListener(e -> onOK());
    JButton cancelButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.CANCEL));
    // Hiding a modal dialog returns control to the code that showed it, with nothing created.
    cancelButton.addActionListener(e -> setVisible(false));
    JPanel buttonPane = new JPanel(new GridLayout(1, 2, 8, 0));
    buttonPane.add(okButton);
    buttonPane.add(cancelButton);

    JPanel lowerPane = new JPanel(new BorderLayout(0, 10));
    lowerPane.add(namePane, BorderLayout.NORTH);
    lowerPane.add(buttonPane, BorderLayout.EAST);
    JPanel mainPane = new JPanel(new BorderLayout(0, 10));
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    mainPane.add(treeScrollPane, BorderLayout.CENTER);
    mainPane.add(lowerPane, BorderLayout.SOUTH);
    setContentPane(mainPane);
    UtilFactory.setContextSensitiveHelp(this, "alarmmanagergui_helpCreateAlarmDefinition");

    CTTheme.formatContainer(getContentPane());
    setSize(600, 450);
  }

  /**
   * Shows or hides the dialog. Every showing starts from the service's templates and an empty
   * name.
   *
   * @param  visible  The visibility.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // The refresh and the cleared name must come before super.setVisible(true). For a modal
      // dialog, that call blocks until the dialog is hidden again.
      _templateTree.refresh();
      _name.setText(null);
      setLocationRelativeTo(AlarmManagerApp.getFrame().getMainPanel());
    }
    super.setVisible(visible);
  }

  /**
   * Makes the definition from the chosen template and shows it with a temporary node under the
   * template's context. Without a template or a name the dialog stays open.
   */
  private void onOK()
  {
    TreePath selectedPath = _templateTree.getSelectionPath();
    // With no selection, node stays null and fails the instanceof check below, just as a context
    // node does.
    Object node = (selectedPath == null) ? null : selectedPath.getLastPathComponent();
    // A name made only of blanks trims to an empty string and is rejected.
    String alarmName = _name.getText().trim();
    if (!(node instanceof AlarmTemplateNode) || UtilFactory.checkStringForEmpty(alarmName))
    {
      // The message names the first missing item. With no template node selected it asks for the
      // template, even if the name is also blank. With a template selected it asks for the alarm
      // name.
      AlarmManagerGUILog missing = (node instanceof AlarmTemplateNode)
        ? AlarmManagerGUILog.ALARM_NAME : AlarmManagerGUILog.TEMPLATE_NAME;
      ExceptionHandler.showErrorMessage(this, UtilFactory.getMessage(missing) + " "
          + UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SPECIFIED));
      // Returning without hiding keeps the dialog open, so the user can correct the input.
      return;
    }

    try
    {
      AlarmDefinitionView alarmDefinitionView = AlarmManagerApp.getFrame().getAlarmDefinitionView();
      // Unsaved edits in the view are offered for saving before the view's definition is replaced.
      if (alarmDefinitionView.hasChanged()
          && UtilFactory.showSaveAlarmDefinitionConfirmationDlg(this) == JOptionPane.CANCEL_OPTION)
      {
        // If the user cancels the save prompt, the new definition is abandoned and the dialog
        // closes; the view keeps its old document.
        setVisible(false);
        return;
      }

      AlarmDocumentSummary template = ((AlarmTemplateNode)node).getAlarmDocumentSummary();
      // Version index 0 is loaded, as the views' open methods also do. The same ID is recorded
      // below as the template version.
      String templateVersion = template.documentVersions[0].versionID;
      AlarmTemplate alarmTemplate = AlarmManagerApp.getAlarmService().getAlarmTemplate(
          template.alarmID, template.contextName, templateVersion);
      AlarmDefinition alarmDefinition = new AlarmDefinition();
      alarmDefinition.setGeneral(alarmTemplate.getGeneral());
      alarmDefinition.setAlarmStandardMapping(alarmTemplate.getAlarmStandardMapping());
      alarmDefinition.setAlarmSettings(alarmTemplate.getAlarmSettings());
      alarmDefinition.setLoaderParameters(alarmTemplate.getLoaderParameters());
      alarmDefinition.setConstraints(alarmTemplate.getConstraints());
      // The template is recorded in dot form: context "network.core" and ID "LinkDown" give
      // "network.core.LinkDown".
      alarmDefinition.setTemplateName(((AlarmTemplateNode)node).toDotConvention());
      alarmDefinition.setTemplateVersion(templateVersion);
      // The entered name is set as the parameter value of the X733 specific problem.
      alarmDefinition.getAlarmStandardMapping().getX733().getSpecificProblem().setParameterValue(alarmName);

      // A new definition starts with zero versions, in the template's context.
      AlarmDocumentSummary summary =
        new AlarmDocumentSummary(alarmName, template.contextName, new AlarmDocumentVersion[0]);
      // The view is loaded before the node is added. addTemporaryNode selects the node, and
      // valueChanged ignores the temporary node, so the view keeps this definition and does not
      // try to fetch it from the service. The summary's ID is the entered name, so a later save
      // stores the definition under that ID in the template's context.
      alarmDefinitionView.setAlarmDefinition(alarmDefinition, summary);
      AlarmManagerApp.getFrame().getAlarmDefinitionTree().addTemporaryNode(
          new AlarmDefinitionNode(summary, null));
    }
    catch (Exception ex)
    {
      // A failure leaves the dialog open. If it happens before the view is loaded, the view keeps
      // its old document.
      ExceptionHandler.showException(ex);
      return;
    }
    setVisible(false);
  }
}
