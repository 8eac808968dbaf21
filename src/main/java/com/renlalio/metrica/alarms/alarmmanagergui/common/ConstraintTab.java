package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTNumericDocument;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.EnterKeyListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmxml.ConstraintsType;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class represents the Constraints tab of the configuration window.
 * The constraints encompass the age and stability of alarm data and
 * whether alarms are cleared automatically.
 */
public class ConstraintTab extends JPanel {
  /**
   * Field widths 35 and 15 are in columns; the layout stretches every field to the same width
   * regardless.
   */
  private JTextField _maxAlarmAge = null;
  private JTextField _minAlarmPredicateStability = null;
  private JTextField _minValidAlarmDataPercentage = null;
  private String[] autoClearLabel = null;

  // Note that the autoClearValue array holds the stored values for the
  // entries of the autoClearLabel array, index by index.
  private String[] autoClearValue = {"1", "0"};
  private JComboBox _autoClearAfter = null;
  public static final String SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";

  /**
   * This ctor is created to load all of the widgets into the tab.
   */
  public ConstraintTab() {
    GridBagLayout g = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();

    setLayout(g);

    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    // The 50-pixel top inset plus NORTH anchor and weighty 1.0 keep the form pinned near the top
    // while the tab grows; HORIZONTAL fill stretches width only.
    gc.insets = new Insets(50, 5, 25, 5);
    gc.anchor = GridBagConstraints.NORTH;
    gc.fill = GridBagConstraints.HORIZONTAL;

    JPanel tabPane = buildTabPane();
    g.setConstraints(tabPane, gc);
    add(tabPane);

    UtilFactory.setContextSensitiveHelp(this,
        "alarmmanagergui_helpConstraintTab");
  }

  /**
   * Need only override this method to put the cursor in the first field.
   *
   * @param visible - true if this panel is going to be visible
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // The fields are built in the constructor, so _maxAlarmAge is never null here.
      _maxAlarmAge.grabFocus();
    }
  }

  /**
   * Enable or disable the components in this class
   * as per the input param.
   *
   * @param editable - if true, then the components are enabled.
   */
  public void setEditable(boolean editable) {
    _maxAlarmAge.setEnabled(editable);
    _minAlarmPredicateStability.setEnabled(editable);
    _minValidAlarmDataPercentage.setEnabled(editable);
    _autoClearAfter.setEnabled(editable);
  }

  /**
   * This method tests whether or not the widget values have 
   * changed from the ConstraintsType values.
   *
   * @param Constraints - Constraints object to compare with.
   *
   * @return true if any data has changed since the prior retrieve.
   */
  public boolean hasChanged(ConstraintsType Constraints) {
    // Fields are compared in order and the first difference returns at once, so later fields are
    // not inspected.
    String maxAlarmAge = _maxAlarmAge.getText();

    if (maxAlarmAge != null) {
      maxAlarmAge = maxAlarmAge.trim();
    }

    // Check to see if the data in max alarm age is valid.
    if (!UtilFactory.checkStringForIntegerValue(maxAlarmAge)) {
      // Text that is not an integer counts as a change rather than an error, so the caller still
      // reaches unload, which reports it.
      return true;
    } else if (Constraints.getValidity() != Integer.parseInt(maxAlarmAge)) {
      return true;
    }

    String minAlarmPredicateStability = _minAlarmPredicateStability.getText();

    if (minAlarmPredicateStability != null) {
      minAlarmPredicateStability = minAlarmPredicateStability.trim();
    }

    // Check to see if the data in min alarm predicate stability is valid.
    if (!UtilFactory.checkStringForIntegerValue(minAlarmPredicateStability)) {
      return true;
    } else if (Constraints.getStability() !=
               Integer.parseInt(minAlarmPredicateStability)) {
      return true;
    }

    String minValidAlarmDataPercentage =
      _minValidAlarmDataPercentage.getText();

    if (minValidAlarmDataPercentage != null) {
      minValidAlarmDataPercentage = minValidAlarmDataPercentage.trim();
    }

    // Check to see if the data in min valid alarm data percentage is valid.
    if (!UtilFactory.checkStringForIntegerValue(minValidAlarmDataPercentage)) {
      return true;
    } else if (Constraints.getStabilityPercentage() !=
               Integer.parseInt(minValidAlarmDataPercentage)) {
      return true;
    }

    // The combo box must have index 0 or 1 selected. A combo box built from an array selects index
    // 0, and load only ever sets 0 or 1.
    String autoClearAfter = autoClearValue[_autoClearAfter.getSelectedIndex()];

    if (autoClearAfter != null) {
      autoClearAfter = autoClearAfter.trim();
    }

    // Check to see if the data in the auto clear timeout values is valid.
    if (!UtilFactory.checkStringForIntegerValue(autoClearAfter)) {
      return true;
    } else if (Constraints.getAutoClearTimeout() !=
               Integer.parseInt(autoClearAfter)) {
      return true;
    }

    return false;
  }

  /**
   * This method is used for saving the class changes into the passed in
   * Constraints object.
   *
   * @param Constraints - gets the constraint info.
   *
   * @throws InvalidValueException - if there were invalid values in data
   *                                 input fields.
   */
  public void unload(ConstraintsType Constraints)
    throws InvalidValueException {
    // Constraints is written one field at a time. If a later field fails, the earlier setters have
    // already been applied.
    String maxAlarmAge = _maxAlarmAge.getText();

    if (maxAlarmAge != null) {
      maxAlarmAge = maxAlarmAge.trim();
    }

    if (!UtilFactory.checkStringForIntegerValue(maxAlarmAge)) {
      // The message is the field's label text, a space, then the must-be-an-integer text.
      throw new InvalidValueException(
        UtilFactory.getMessage(
          AlarmManagerGUILog.MAX_AGE_OF_ALARM_DATA.getMessageName()) + " " +
        UtilFactory.getMessage(
          AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
    } else {
      Constraints.setValidity(Integer.parseInt(maxAlarmAge));
    }

    String tmp = _minAlarmPredicateStability.getText();

    if (!UtilFactory.checkStringForIntegerValue(tmp)) {
      throw new InvalidValueException(
        UtilFactory.getMessage(
          AlarmManagerGUILog.MIN_ALARM_PREDICATE_STABILITY.getMessageName()) +
        " " + UtilFactory.getMessage(
          AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
    } else {
      Constraints.setStability(Integer.parseInt(tmp));
    }

    tmp = _minValidAlarmDataPercentage.getText();

    if (tmp != null) {
      tmp = tmp.trim();
    }

    if (!UtilFactory.checkStringForIntegerValue(tmp)) {
      throw new InvalidValueException(
        UtilFactory.getMessage(
          AlarmManagerGUILog.MIN_VALID_ALARM_DATA_PERCENTAGE.getMessageName()) +
        " " + UtilFactory.getMessage(
          AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
    } else {
      Constraints.setStabilityPercentage(Integer.parseInt(tmp));
    }

    // Store whether or not it is turned on...
    tmp = autoClearValue[_autoClearAfter.getSelectedIndex()];

    if (tmp != null) {
      tmp = tmp.trim();
    }

    if (!UtilFactory.checkStringForIntegerValue(tmp)) {
      throw new InvalidValueException(
        UtilFactory.getMessage(AlarmManagerGUILog.AUTO_CLEAR.getMessageName()) +
        " " + UtilFactory.getMessage(
          AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
    } else {
      Constraints.setAutoClearTimeout(Integer.parseInt(tmp));
    }
  }

  /**
   * This method is used to load the Constraints object into its component
   * widget values.
   *
   * @param Constraints - the configuration info to load.
   */
  public void load(ConstraintsType Constraints) {
    // The text fields show the stored numbers as they are; only auto clear is mapped onto the
    // two-entry list.
    _maxAlarmAge.setText(String.valueOf(Constraints.getValidity()));
    _minAlarmPredicateStability.setText(String.valueOf(
        Constraints.getStability()));
    _minValidAlarmDataPercentage.setText(String.valueOf(
        Constraints.getStabilityPercentage()));

    // Load up the selectable values for auto clear.
    int val = Constraints.getAutoClearTimeout();

    // Only 1 selects TRUE. Any other value, for example 30, selects FALSE, and a later unload then
    // stores 0. hasChanged also reports 30 as changed.
    if (val == 1) {
      _autoClearAfter.setSelectedIndex(0);
    } else {
      //
      // Any other value selects the second entry, so no undefined
      // index is ever set.
      //
      _autoClearAfter.setSelectedIndex(1);
    }
  }

  /**
   * This method allocates all components in the Panel.
   *
   * @return JPanel - the tab panel.
   */
  private JPanel buildTabPane() {
    _maxAlarmAge = new JTextField(35);
    // The action command is the localized label text, so it changes with the message catalog.
    _maxAlarmAge.setActionCommand(
      UtilFactory.getMessage(
        AlarmManagerGUILog.MAX_AGE_OF_ALARM_DATA.getMessageName()));
    // One EnterKeyListener instance is shared by all three text fields.
    _maxAlarmAge.addKeyListener(EnterKeyListener.getInstance());
    // Setting the document replaces any text already held, which is harmless here because the
    // field is new.
    _maxAlarmAge.setDocument(new CTNumericDocument(CTNumericDocument.INTEGER));

    JLabel maxAlarmAgeLabel =
      new JLabel(UtilFactory.getMessage(AlarmManagerGUILog.MAX_AGE_OF_ALARM_DATA
                                                          .getMessageName())
                 + " (" + UtilFactory.getMessage(AlarmManagerGUILog.SEC
                                                                   .getMessageName()) + "):");
    maxAlarmAgeLabel.setLabelFor(_maxAlarmAge);

    _minAlarmPredicateStability = new JTextField(15);
    _minAlarmPredicateStability.setActionCommand(
      UtilFactory.getMessage(
        AlarmManagerGUILog.MIN_ALARM_PREDICATE_STABILITY.getMessageName()));
    _minAlarmPredicateStability.addKeyListener(EnterKeyListener.getInstance());
    _minAlarmPredicateStability.setDocument(new CTNumericDocument(CTNumericDocument.INTEGER));

    JLabel minAlarmPredicateStabilityLabel =
      new JLabel(UtilFactory.getMessage(
          AlarmManagerGUILog.MIN_ALARM_PREDICATE_STABILITY.getMessageName()) +
        " (" + UtilFactory.getMessage(AlarmManagerGUILog.SEC
                                                        .getMessageName()) + "):");
    minAlarmPredicateStabilityLabel.setLabelFor(_minAlarmPredicateStability);

    _minValidAlarmDataPercentage = new JTextField(15);
    _minValidAlarmDataPercentage.setActionCommand(
      UtilFactory.getMessage(
        AlarmManagerGUILog.MIN_VALID_ALARM_DATA_PERCENTAGE.getMessageName()));
    _minValidAlarmDataPercentage.addKeyListener(EnterKeyListener.getInstance());
    _minValidAlarmDataPercentage.setDocument(new CTNumericDocument(CTNumericDocument.INTEGER));

    JLabel minValidAlarmDataPercentageLabel =
      new JLabel(UtilFactory.getMessage(
          AlarmManagerGUILog.MIN_VALID_ALARM_DATA_PERCENTAGE
            .getMessageName()) + ":");
    minValidAlarmDataPercentageLabel.setLabelFor(_minValidAlarmDataPercentage);

    // The order must match autoClearValue: TRUE at index 0 stores "1", FALSE at index 1 stores
    // "0".
    autoClearLabel = new String[2];
    autoClearLabel[0] =
      UtilFactory.getMessage(AlarmManagerGUILog.TRUE.getMessageName());
    autoClearLabel[1] =
      UtilFactory.getMessage(AlarmManagerGUILog.FALSE.getMessageName());
    _autoClearAfter = new JComboBox(autoClearLabel);

    JLabel autoClearAfterLabel =
      new JLabel(UtilFactory.getMessage(AlarmManagerGUILog.AUTO_CLEAR
                                                          .getMessageName())
                 + ":");
    autoClearAfterLabel.setLabelFor(_autoClearAfter);

    JPanel tabPane = new JPanel();
    // Use grid bag to do label/field layout
    GridBagLayout gridbag = new GridBagLayout();

    tabPane.setLayout(gridbag);

    // The labels and fields arrays must have the same length and order, because row i pairs
    // labels[i] with fields[i].
    Component[] labels = {
      maxAlarmAgeLabel, minAlarmPredicateStabilityLabel,
      minValidAlarmDataPercentageLabel, autoClearAfterLabel
    };
    Component[] fields = {
      _maxAlarmAge, _minAlarmPredicateStability, _minValidAlarmDataPercentage,
      _autoClearAfter
    };
    addLabelFieldRows(labels, fields, gridbag, tabPane);

    return tabPane;
  }

  /**
   * This method is used to lay out the Constraints input GUI label rows.
   *
   * @param labels        - the array of labels for the fields
   * @param fields        - the array of fields
   * @param gridbag       - the layout for the container
   * @param container     - the container for the fields and labels
   */
  private void addLabelFieldRows(Component[] labels, Component[] fields,
                                 GridBagLayout gridbag, Container container) {
    // One constraints object is reused. GridBagLayout.setConstraints stores a copy, so changing c
    // afterwards does not affect components already added.
    GridBagConstraints c = new GridBagConstraints();

    for (int i = 0; i < labels.length; i++) {
      // RELATIVE puts the label second-to-last and REMAINDER ends the row, so each pair fills
      // exactly one row.
      c.gridwidth = GridBagConstraints.RELATIVE;
      // These insets are set before each label but stay on c, so the field in the same row gets
      // them too.
      c.insets = new Insets(5, 5, 0, 5);
      c.anchor = GridBagConstraints.NORTHEAST;
      c.fill = GridBagConstraints.NONE;
      // Labels get no extra width and fields get all of it, so the fields absorb any resizing.
      c.weightx = 0.0;
      gridbag.setConstraints(labels[i], c);
      container.add(labels[i]);
      c.gridwidth = GridBagConstraints.REMAINDER; // end row
      c.anchor = GridBagConstraints.EAST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      gridbag.setConstraints(fields[i], c);
      container.add(fields[i]);
    }
  }
}
