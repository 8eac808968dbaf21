package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import com.renlalio.metrica.alarms.alarmmanager.common.AlarmTemplateWrapper;
import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.common.ContextNode;
import com.renlalio.metrica.alarms.alarmmanagergui.common.ContextTree;
import com.renlalio.metrica.alarms.alarmmanagergui.common.ToolManager;
import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTheme;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentSummary;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.cs.util.ui.CTSizeDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
 * This dialog is for creating a new alarm template.
 */
public class NewAlarmTemplateDlg extends JDialog
{
  private ContextTree _contextTree = null;
  private JTextField _name = null;
  /**
   * Refers to the dialog itself. The listeners use it as the message parent and to hide the
   * dialog.
   */
  private NewAlarmTemplateDlg _dlg = null;

  /**
   * The source code version information.
   */
  public static final String SOURCE_VERSION_INFO =
                             "%Z% %M% %I% %G% %Z%";

  /**
   * Construct a new alarm template dialog.
   */
  public NewAlarmTemplateDlg()
    throws Exception
  {
    // Modal: setVisible(true) blocks the caller until the dialog is hidden.
    super(AlarmManagerApp.getParentFrame(),
          UtilFactory.getMessage(AlarmManagerGUILog.NEW_ALARM_TEMPLATE.getMessageName()),
          true);
    setResizable(false);
    // Set before the panes are built, so listeners created there always see a non-null dialog.
    _dlg = this;

    // Create the panes.
    JPanel mainPane = buildMainPane();
    JPanel buttonPane = buildButtonPane();

    // Layout the dialog.
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    getContentPane().setLayout(gridbag);

    // Add the contents.
    c.gridy = 0;
    c.gridwidth = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(10, 10, 10, 10);
    c.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(mainPane, c);
    getContentPane().add(mainPane);

    c.gridy = 1;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.EAST;
    c.insets = new Insets(10, 10, 10, 10);
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(buttonPane, c);
    getContentPane().add(buttonPane);
    UtilFactory.setContextSensitiveHelp(this,
        "alarmmanagergui_helpCreateAlarmTemplate");

    CTTheme.formatContainer(getContentPane());
    // pack only sets the initial size. Each time the dialog is shown, setVisible resizes it to 600
    // by 450.
    pack();
  }

  /**
   * Shows or hides the dialog.
   *
   * @param  visible  The visibility.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // Every showing starts from a refreshed tree and an empty name, so input from an earlier use
      // is not carried over.
      refresh();
      setSize(600, 450);
      // Center the dialog with respect to the alarm manager GUI main panel.
      Dimension size = AlarmManagerApp.getFrame().getMainPanel().getSize();
      setLocation(size.width/4, size.height/4);
      setLocationRelativeTo(AlarmManagerApp.getFrame().getMainPanel());
    }
    super.setVisible(visible);
  }

  /**
   * Refreshes the contents of the dialog.
   */
  public void refresh()
  {
    // Refresh the context tree.
    _contextTree.refresh();

    _name.setText(null);
  }

  /**
   * Builds the main pane.
   *
   * @return a new JPanel.
   */
  private JPanel buildMainPane()
    throws Exception
  {
    // Set up the context tree panel.
    _contextTree = new ContextTree();
    JScrollPane treeScrollPane = new JScrollPane(_contextTree,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    treeScrollPane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));

    // Set up the name text field.
    _name = new JTextField();
    JLabel nameLabel = new JLabel(UtilFactory.getMessage(AlarmManagerGUILog.NAME.getMessageName()) + ":");
    nameLabel.setLabelFor(_name);
    _name.setDocument(new CTSizeDocument(255));

    // Layout the panel.
    JPanel mainPane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    mainPane.setLayout(gridbag);

    // Fill the context tree panel.
    c.gridx = 0;
    c.gridy = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.NORTH;
    c.weightx = 1;
    // The name row gets weighty 0 from a fresh constraints object, so the tree takes all extra
    // height.
    c.weighty = 0.8;
    c.ipadx = 1;
    c.ipady = 1;
    // Spans the full width, so the label/field row below has room under it.
    c.gridwidth = 4;
    c.insets = new Insets(5, 5, 5, 5);
    gridbag.setConstraints(treeScrollPane, c);
    mainPane.add(treeScrollPane);

    Component[] labels = {nameLabel};
    Component[] textFields = {_name};
    addLabelFieldRows(labels, textFields, gridbag, mainPane);

    return mainPane;
  }

  /**
   * Builds the button pane.
   *
   * @return a new JPanel.
   */
  private JPanel buildButtonPane()
  {
    JButton okButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.OK.getMessageName()));
    okButton.addActionListener(new OnOK());
    okButton.setToolTipText(UtilFactory.getMessage(AlarmManagerGUILog.NEW_ALARM_TEMPLATE_DLG_OK_BUTTON_TOOLTIP.getMessageName()));
    JButton cancelButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.CANCEL.getMessageName()));
    cancelButton.addActionListener(new OnCancel());
    cancelButton.setToolTipText(UtilFactory.getMessage(AlarmManagerGUILog.NEW_ALARM_TEMPLATE_DLG_CANCEL_BUTTON_TOOLTIP.getMessageName()));
    JPanel buttonPane = new JPanel();
    GridLayout gridLayout = new GridLayout(1, 2);
    gridLayout.setHgap(8);
    buttonPane.setLayout(gridLayout);
    buttonPane.setBorder(
      BorderFactory.createEmptyBorder(0, 0, 0, 20));
    buttonPane.add(okButton);
    buttonPane.add(cancelButton);

    return buttonPane;
  }

  /**
   * Adds labels and fields to the container. Both arrays must be of equal size,
   * and the same index in each array should contain the label and field pair to be
   * added to the panel.
   *
   * @param  labels     The labels.
   * @param  fields     The fields.
   * @param  gridbag    The grid bag layout.
   * @param  container  The container to add the label/field pairs into.
   */
  private void addLabelFieldRows(Component[] labels, Component[] fields,
                                 GridBagLayout gridbag, Container container)
  {
    GridBagConstraints c = new GridBagConstraints();

    for (int i = 0; i < labels.length; i++)
    {
      c.gridwidth = GridBagConstraints.RELATIVE;
      // Row 0 holds the tree, so the first pair goes in row 1.
      c.gridy = i + 1;
      c.weightx = 0;
      c.insets = new Insets(10, 15, 0, 15);
      c.anchor = GridBagConstraints.EAST;
      c.fill = GridBagConstraints.NONE;
      gridbag.setConstraints(labels[i], c);
      container.add(labels[i]);

      c.gridwidth = GridBagConstraints.REMAINDER;
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      c.insets = new Insets(3, 5, 3, 5);
      gridbag.setConstraints(fields[i], c);
      container.add(fields[i]);
    }
  }

  private class OnCancel implements ActionListener
  {
    /**
     * Action performed method.
     *
     * @param  e  The event.
     */
    public void actionPerformed(ActionEvent e)
    {
      _dlg.setVisible(false);
    }
  }

  /**
   * Action listener for the OK button.
   */
  private class OnOK implements ActionListener
  {
    /**
     * Action performed method.
     *
     * @param  e  The event.
     */
    public void actionPerformed(ActionEvent e)
    {
      String contextName = null;
      String alarmName = null;

      // The name is trimmed before the emptiness check, so a name of spaces is refused.
      alarmName = _name.getText().trim();
      if (UtilFactory.checkStringForEmpty(alarmName))
      {
        ExceptionHandler.showErrorMessage(_dlg,
            UtilFactory.getMessage(AlarmManagerGUILog.ALARM_NAME.getMessageName()) + " "
            + UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SPECIFIED.getMessageName()));
        return;
      }

      // With no selected context, an error is shown and the dialog stays open for another try.
      TreePath selectedPath = _contextTree.getSelectionPath();
      if (selectedPath != null)
      {
        contextName = ((ContextNode)(selectedPath.getLastPathComponent())).toDotConvention();

        // Both tools are enabled before the template is created. They stay enabled if creation
        // fails or the operator cancels.
        ToolManager.enableDefinitionTool(true, false);
        ToolManager.enableTemplateTool(true, false);

        try
        {
          // Create a new AlarmTemplateWrapper and AlarmDocumentSummary.
          AlarmTemplateWrapper wrapper = new AlarmTemplateWrapper(contextName, alarmName);
          // A new template starts with zero versions.
          AlarmDocumentSummary summary = new AlarmDocumentSummary(alarmName, contextName, new AlarmDocumentVersion[0]);

          // Load the template into the alarm template view.
          AlarmTemplateView alarmTemplateView = AlarmManagerApp.getFrame().getAlarmTemplateView();
          // Unsaved edits in the view are checked before the view's template is replaced.
          if (alarmTemplateView.hasChanged())
          {
            // Start by checking if there are changes in the alarm template view.
            // If there are changes, then ask the operator if the template's
            // changes should be saved.
            if (UtilFactory.showSaveAlarmTemplateConfirmationDlg(_dlg) == JOptionPane.CANCEL_OPTION)
            {
              // If the cancel option is chosen, then hide this dialog and allow
              // the operator to continue with the unsaved alarm template.
              _dlg.setVisible(false);
              return;
            }
          }

          AlarmManagerApp.getFrame().getAlarmTemplateView().setAlarmTemplate(wrapper, summary);

          // Add the new alarm template to the left pane.
          AlarmTemplateNode newNode = new AlarmTemplateNode(summary, null);
          AlarmTemplateTree tree = AlarmManagerApp.getFrame().getAlarmTemplateTree();
          UtilFactory.addTemporaryTemplateNode(tree, newNode);
        }
        catch (Exception ex)
        {
          // On failure the dialog stays open and no tree node is added.
          ExceptionHandler.showException(ex);
          return;
        }

        // Reached only after the template is set and its node added.
        _dlg.setVisible(false);
      }
      else
      {
        ExceptionHandler.showErrorMessage(_dlg,
            UtilFactory.getMessage(AlarmManagerGUILog.CONTEXT_NAME.getMessageName()) + " "
            + UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SPECIFIED.getMessageName()));
      }
    }
  }
}
