package com.renlalio.metrica.alarms.alarmmanagergui.alarmdefinitiontool;

import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTextTooltipListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUIConstants;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.EnterKeyListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;
import com.renlalio.metrica.alarms.alarmxml.GeneralType;
import com.renlalio.metrica.alarms.alarmxml.X733Type;
import com.renlalio.metrica.cs.util.ui.CTSizeDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * UI tab for setting the alarm definition for an alarm. The tab contains all
 * the basic, or general, information about the alarm.
 *
 */
public class GeneralTab extends JPanel {
    private JTextField _alarmName = null;
    private JComboBox _alarmType = null;
    private JTextArea _alarmDescription = null;
    private JComboBox _alarmStandard = null;
    private JComboBox _definitionVersion = null;
    private JTextField _templateName = null;
    private JTextField _templateVersion = null;

    /**
     * Source control keyword string for the source version and date.
     */

    public static final String SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";

    /**
     * Constructor.
     */

    public GeneralTab() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        this.setLayout(layout);
        constraints.gridx = 0;
        constraints.gridy = 0;
        // With weighty 1 and a NORTH anchor, spare vertical space goes below the form, so the
        // fields stay at the top of the tab.
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(25, 25, 25, 25);
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        JPanel tabPane = buildTabPane();
        layout.setConstraints(tabPane, constraints);
        this.add(tabPane);

        UtilFactory.setContextSensitiveHelp(this,
            "alarmmanagergui_helpAlarmDefinitionGeneralTab");
    }

    /**
     * If the tab is made visible, this method ensures that its first focus
     * component is set.
     *
     * @param visible if true, this method ensures that the first focus
     * component is set. If false, no action is taken.
     */

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Focus is requested once the panel is shown, since a hidden one takes none, so the type
        // box is the first focus owner when the tab appears.
        if (visible) {
            _alarmType.grabFocus();
        }
    }

    /**
     * Makes the state editable if the editable parameter is true;
     * otherwise makes it read-only.
     *
     * @param editable if true this model will be made editable,
     * otherwise it will be made read-only.
     */

    public void setEditable(boolean editable) {
        _alarmName.setEnabled(editable);
        _alarmType.setEnabled(editable);
        _alarmDescription.setEnabled(editable);

        // Standard, version and template fields stay disabled whatever the editable flag is,
        // because they only describe the stored definition.
        _alarmStandard.setEnabled(false);
        _definitionVersion.setEnabled(false);
        _templateName.setEnabled(false);
        _templateVersion.setEnabled(false);
    }

    /**
     * Sets the version id of the alarm being displayed. The version id
     * will be displayed as read-only data.
     *
     * @param versionID the indentification information for the alarm
     * definition being displayed.
     */

    public void setVersionID(String versionID) {
        // The box is cleared first so it only ever holds the one version passed in.
        _definitionVersion.removeAllItems();
        _definitionVersion.addItem(versionID);
    }

    /**
     * Determines if any of the data on this tab has changed when
     * compared to the passed in alarm definition.
     *
     * @param alarmDefinition the alarm definition to compare to.
     *
     * @return returns true if any of the data on this tab has
     * changed when compared to the passed in alarm definition.
     */

    public boolean hasChanged(AlarmDefinition alarmDefinition) {
        GeneralType general = alarmDefinition.getGeneral();
        X733Type x733 = alarmDefinition.getAlarmStandardMapping().getX733();

        String tmp = _alarmName.getText();
        if (tmp != null) {
            tmp = tmp.trim();
        }
        // Text is trimmed here the same way unload trims it, so leading or trailing blanks alone
        // never count as a change.
        if (x733.getSpecificProblem().getParameterValue().equals(tmp) ==
                false) {
            return true;
        }

        // When no type is selected, the selected item is null, equals returns false, and the tab
        // reports a change.
        if (x733.getEventType().getParameterValue().equals(
                _alarmType.getSelectedItem()) == false) {
            return true;
        }

        tmp = _alarmDescription.getText();
        if (tmp != null) {
            tmp = tmp.trim();
        }
        if (general.getAlarmDescription().equals(tmp) == false) {
            return true;
        }

        return false;
    }

    /**
     * Refreshes the passed in alarm definition with data on this tab.
     *
     * @param alarmDefinition the alarm definition to refresh with
     * data on this tab.
     *
     * @exception InvalidValueException if any of the input data
     * is not valid.
     */

    public void unload(AlarmDefinition alarmDefinition)
            throws InvalidValueException {

        // Both unload methods read through getAlarmStandardMapping().getX733(), so the definition
        // must already carry an X733 mapping.
        GeneralType general = alarmDefinition.getGeneral();
        X733Type x733 = alarmDefinition.getAlarmStandardMapping().getX733();

        String alarmName = _alarmName.getText();

        //
        // Remove the space characters at the beginning and end of each
        // alarm name.
        //

        if (alarmName != null) {
            alarmName = alarmName.trim();
        }

        // The name is checked before anything is written, so when it is empty the definition is
        // left exactly as it was and the exception carries "<alarm name> <must be set>".
        if (UtilFactory.checkStringForEmpty(alarmName)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.ALARM_NAME.getMessageName()) + " " +
                UtilFactory.getMessage(
                    AlarmManagerGUILog.MUST_BE_SET.getMessageName()));
        }

        x733.getSpecificProblem().setParameterValue(alarmName);

        // The cast assumes every entry from getAllAlarmTypes is a String.
        String alarmType = (String)_alarmType.getSelectedItem();
        x733.getEventType().setParameterValue(alarmType);

        String description = _alarmDescription.getText();

        if (description != null) {
            description = description.trim();
        }

        general.setAlarmDescription(description);
    }

    /**
     * Loads the passed in alarm definition and alarm definition
     * versions into the tab. The tab will then be used to display,
     * edit, or create an alarm definition.
     *
     * @param alarmDefinition the alarm definition to load into the tab.
     *
     * @param versionIDs all the alarm definition version information
     * that is associated with the passed in alarm definition.
     */

    public void load(AlarmDefinition alarmDefinition,
                     AlarmDocumentVersion[] versionIDs) {
        GeneralType general = alarmDefinition.getGeneral();
        X733Type x733 = alarmDefinition.getAlarmStandardMapping().getX733();

        _alarmName.setText(x733.getSpecificProblem().getParameterValue());
        // The full name is also set as the tooltip so it can still be read when it is wider than
        // the field.
        _alarmName.setToolTipText(
            x733.getSpecificProblem().getParameterValue());
        _alarmType.setSelectedItem(x733.getEventType().getParameterValue());
        _alarmDescription.setText(general.getAlarmDescription());

        String alarmStandard = alarmDefinition.getAlarmStandard().toString();

        // The standard box is filled and then disabled straight away. It only displays the loaded
        // value.
        _alarmStandard.removeAllItems();
        _alarmStandard.addItem(alarmStandard);
        _alarmStandard.setSelectedItem(alarmStandard);
        _alarmStandard.setEnabled(false);

        _definitionVersion.removeAllItems();

        // Only the first entry of versionIDs is shown. An empty array leaves the version box
        // empty.
        if (versionIDs.length > 0) {
            _definitionVersion.addItem(versionIDs[0].versionID);
        }

        // The template name is stored dot-separated and shown with backslashes between its parts.
        _templateName.setText(UtilFactory.convertFromDotToBackSlashSeparatedPath(
                alarmDefinition.getTemplateName()));
        _templateName.setToolTipText(UtilFactory.convertFromDotToBackSlashSeparatedPath(
                alarmDefinition.getTemplateName()));
        _templateVersion.setText(alarmDefinition.getTemplateVersion());
    }

    /**
     * Builds the visual tab pane used to display the alarm definition.
     *
     * @return returns the build tab pane.
     */

    private JPanel buildTabPane() {
        //
        // Build the swing components used to make up the UI.
        //

        _alarmName = new JTextField(15);
        _alarmName.addKeyListener(new CTTextTooltipListener());
        _alarmName.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_NAME.getMessageName()));
        _alarmName.addKeyListener(EnterKeyListener.getInstance());
        // The name field is editable as built. setEditable switches it on or off only through
        // setEnabled.
        _alarmName.setEditable(true);

        // Limit the alarm name to 255 characters
        _alarmName.setDocument(new CTSizeDocument(255));

        JLabel alarmNameLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_NAME.getMessageName()) + ":");

        alarmNameLabel.setLabelFor(_alarmName);

        // The type choices are fixed when the tab is built and are not refreshed by load.
        _alarmType = new JComboBox<>(UtilFactory.getAllAlarmTypes());
        _alarmType.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_TYPE.getMessageName()));
        _alarmType.addKeyListener(EnterKeyListener.getInstance());

        JLabel alarmTypeLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_TYPE.getMessageName()) + ":");

        alarmTypeLabel.setLabelFor(_alarmType);

        _alarmDescription = new JTextArea(5, 10);
        _alarmDescription.setLineWrap(true);
        _alarmDescription.setWrapStyleWord(true);
        _alarmDescription.setFont(AlarmManagerGUIConstants.DEFAULT_TEXT_FONT);

        JScrollPane areaScrollPane = new JScrollPane(_alarmDescription,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Using the name field's border makes the scrolled description look like the other input
        // fields.
        areaScrollPane.setBorder(_alarmName.getBorder());

        JLabel alarmDescriptionlabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_DESCRIPTION.getMessageName()) + ":");

        alarmDescriptionlabel.setLabelFor(_alarmDescription);

        _alarmStandard = new JComboBox();
        _alarmStandard.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_STANDARD.getMessageName()));

        JLabel alarmStandardLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.ALARM_STANDARD.getMessageName()) + ":");

        alarmStandardLabel.setLabelFor(_alarmStandard);

        _definitionVersion = new JComboBox();
        _definitionVersion.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.DEFINITION_VERSION.getMessageName()));

        JLabel definitionVersionLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.DEFINITION_VERSION.getMessageName()) + ":");

        definitionVersionLabel.setLabelFor(_definitionVersion);

        JLabel basedOnLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.BASED_ON.getMessageName()));

        // Empty placeholder beside the "Based On" heading.
        JLabel basedOnField = new JLabel();

        basedOnLabel.setLabelFor(basedOnField);

        _templateName = new JTextField(15);
        _templateName.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.TEMPLATE_NAME.getMessageName()));
        _templateName.addKeyListener(EnterKeyListener.getInstance());
        // The template fields are read-only from the start and are only filled by load.
        _templateName.setEditable(false);

        JLabel templateNameLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.TEMPLATE_NAME.getMessageName()) + ":");

        templateNameLabel.setLabelFor(_templateName);

        _templateVersion = new JTextField(15);
        _templateVersion.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.TEMPLATE_VERSION.getMessageName()));
        _templateVersion.addKeyListener(EnterKeyListener.getInstance());
        _templateVersion.addKeyListener(new CTTextTooltipListener());
        _templateVersion.setEditable(false);

        JLabel templateVersionLabel = new JLabel(UtilFactory.getMessage(
                AlarmManagerGUILog.TEMPLATE_VERSION.getMessageName()) + ":");

        templateVersionLabel.setLabelFor(_templateVersion);

        //
        // Layout all the swing components on the tab pane.
        //

        JPanel tabPane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();

        tabPane.setLayout(gridbag);

        // Labels and fields are matched by index, and this order sets the top-to-bottom order of
        // the rows.
        Component[] labels = new Component[] { alarmNameLabel, alarmTypeLabel,
                    alarmDescriptionlabel, alarmStandardLabel,
                    definitionVersionLabel, basedOnLabel, templateNameLabel,
                    templateVersionLabel };

        // Every label has its own cell here, so basedOnField fills the field column of the heading
        // row.
        Component[] textFields = new Component[] { _alarmName, _alarmType,
                    areaScrollPane, _alarmStandard, _definitionVersion,
                    basedOnField, _templateName, _templateVersion };

        //
        // Lay out the prompt labels and data fields in two columns.
        //

        addLabelFieldRows(labels, textFields, gridbag, tabPane);

        return tabPane;
    }

    /**
     * Adds the rows of labels and fields to the tab pane.
     *
     * @param labels the prompt labels to lay out. There's one for each
     * text field.
     *
     * @param fields the text fields for the UI. There's one for each
     * prompt label.
     *
     * @param gridbag the layout to use when laying out the data on the tab
     * pane.
     *
     * @param container the tab pane to use for laying out the data.
     */

    private void addLabelFieldRows(Component[] labels, Component[] fields,
                                   GridBagLayout gridbag, Container container) {
        GridBagConstraints constraints = new GridBagConstraints();
        // The rows are driven by the label count, so fields must hold at least as many entries as
        // labels, matched by index.
        int numLabels = labels.length;

        for (int i = 0; i < numLabels; i++) {
            // RELATIVE makes the label the next-to-last cell and the REMAINDER below makes the
            // field the last cell, so each label and field pair fills exactly one row. The one
            // constraints object is reused for every cell, so each field set here has to be set
            // again on every pass.
            constraints.gridwidth = GridBagConstraints.RELATIVE;

            // The "Based On" row is picked out by its label text. It gets a 25-pixel top inset and
            // sits against the left edge, so it reads as a heading for the template rows below it
            // rather than as one more prompt.
            if (((JLabel)labels[i]).getText() == UtilFactory.getMessage(
                        AlarmManagerGUILog.BASED_ON.getMessageName())) {
                constraints.insets = new Insets(25, 15, 0, 15);
                constraints.anchor = GridBagConstraints.NORTHWEST;
            } else {
                constraints.insets = new Insets(10, 15, 0, 15);
                constraints.anchor = GridBagConstraints.NORTHEAST;
            }

            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0.0;
            gridbag.setConstraints(labels[i], constraints);
            container.add(labels[i]);

            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.EAST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.weightx = 1.0;
            gridbag.setConstraints(fields[i], constraints);
            container.add(fields[i]);
        }
    }

    /**
     * Unloads the data from the tab to the supplied alarm definition object.
     *
     * @param ad Reference to the AlarmDefinition to be filled in
     *
     * @exception InvalidValueException if a needed tab field is filled in
     * improperly.
     *
     */

    public void unload(AlarmDefinition ad, boolean writeable)
        throws InvalidValueException {
        // This form runs no empty-name check and reads nothing from writeable. A missing name is
        // stored as "" instead of being rejected.
        GeneralType general = ad.getGeneral();
        X733Type x733 = ad.getAlarmStandardMapping().getX733();

        String alarmName = _alarmName.getText();

        //
        // Remove the space characters at the beginning and end of each
        // alarm name.
        //

        if (alarmName != null) {
            alarmName = alarmName.trim();
        } else {
            alarmName = "";
        }

        x733.getSpecificProblem().setParameterValue(alarmName);

        String alarmType = (String)_alarmType.getSelectedItem();
        x733.getEventType().setParameterValue(alarmType);

        String description = _alarmDescription.getText();

        if (description != null) {
            description = description.trim();
        }

        general.setAlarmDescription(description);
    }
}
