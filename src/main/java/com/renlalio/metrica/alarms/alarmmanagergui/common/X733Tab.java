package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUIConstants;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.EnterKeyListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmxml.UseTrendNotificationType;
import com.renlalio.metrica.alarms.alarmxml.X733Type;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel for the X.733 fields of an alarm document: probable cause, additional text, monitored
 * attribute and the use-trend flag. load copies the objects into the widgets and both unload
 * methods copy them back. The constructor builds every widget through buildTabPane, so the other
 * methods can use the fields without null checks.
 */
public class X733Tab extends JPanel
{
   //
   // private members
   //

   private JComboBox _probableCause = null;
   private JTextArea _additionalText = null;
   private JTextField _monitoredAttribute = null;
   private JCheckBox _useTrendIndication = null;

   //
   // static fields
   //

   // version information
   public static final String SOURCE_VERSION_INFO =
      "%Z% %M% %I% %G% %Z%";

   /**
    * Class constructor.
    */
   public X733Tab()
   {
      // set layout manager
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setLayout(layout);

      // set constraints of X733 tab
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      // The single child sits at row 0, column 0 with weight 1.0 on both axes. The NORTH anchor
      // and HORIZONTAL fill stretch it across the full width while keeping it at the top, 50
      // pixels down, rather than centred vertically.
      constraints.insets = new Insets(50, 25, 25, 25);
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.HORIZONTAL;

      // add X733 tab pane to widget
      JPanel tabPane = buildTabPane();
      layout.setConstraints(tabPane, constraints);
      add(tabPane);

      // set help id
      UtilFactory.setContextSensitiveHelp(this,
         "alarmmanagergui_helpX733Tab");
   }

   /**
    * Give the probable cause field the focus when the widget
    * becomes visible.
    *
    * @param value true if widget is visible, false otherwise
    */
   public void setVisible(boolean value)
   {
      super.setVisible(value);

      // The focus request is made only when showing, once shown, since a hidden panel takes none.
      // Hiding leaves the focus where it is.
      if (value)
         _probableCause.grabFocus();
   }

   //
   // public methods
   //

   /**
    * Indicate whether the widget is editable.
    *
    * @param indicator true if the presentation can be manipulated, false otherwise
    */
   public void setEditable(boolean indicator)
   {
      _probableCause.setEnabled(indicator);
      _additionalText.setEnabled(indicator);
      _monitoredAttribute.setEnabled(indicator);
      _useTrendIndication.setEnabled(indicator);
   }

   /**
    * Indicate whether any X733 field has changed.
    *
    * @param x733 X733Type object
    * @param useTrendNotification UseTrendNotificationType object
    * @return true if a field has changed, false otherwise
    */
   public boolean hasChanged(X733Type x733, UseTrendNotificationType useTrendNotification)
   {
      // A null stored value for probable cause, additional text or monitored attribute counts as a
      // change whatever the widgets hold. The trend flag is compared only after all three strings
      // match.
      if (x733.getProbableCause().getParameterValue() != null)
      {
         if (!(x733.getProbableCause().getParameterValue().equals(_probableCause.getSelectedItem())))
            return true;

         if (x733.getAdditionalText().getParameterValue() != null)
         {
            // The widget text is trimmed, as unload stores it, so a field holding "abc " matches a
            // stored "abc".
            if (!(x733.getAdditionalText().getParameterValue().equals(_additionalText.getText().trim())))
               return true;
         }
         else
            return true;

         if (x733.getMonitoredAttribute().getParameterValue() != null)
         {
            if (!(x733.getMonitoredAttribute().getParameterValue().equals(_monitoredAttribute.getText().trim())))
               return true;
         }
         else
            return true;

         if (useTrendNotification.isActive() != _useTrendIndication.isSelected())
            return true;
      }
      else
         return true;

      return false;
   }

   /**
    * Unload the X733 screen into the specified objects.
    *
    * @param x733 X733Type object
    * @param useTrendNotification UseTrendNotificationType object
    * @throws InvalidValueException if the value of a component is invalid
    */
   public void unload(X733Type x733, UseTrendNotificationType useTrendNotification) throws InvalidValueException
   {
      //
      // PROBABLE CAUSE
      //

      x733.getProbableCause().setParameterValue((String)_probableCause.getSelectedItem());

      //
      // ADDITIONAL TEXT
      //

      String tmp = _additionalText.getText();
      // The text is trimmed before the emptiness check, so input made only of whitespace is
      // rejected. Values are always stored trimmed.
      if (tmp != null)
         tmp = tmp.trim();

      // verify that text is set
      if (UtilFactory.checkStringForEmpty(tmp))
      {
         // By the time this throws, probable cause has already been written into x733. A failed
         // unload therefore leaves the object partly updated.
         throw new InvalidValueException(new StringBuffer()
            .append(UtilFactory.getMessage(AlarmManagerGUILog.ADDITIONAL_TEXT.getMessageName()))
            .append(" ")
            .append(UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()))
            .toString());
      }
      else
         x733.getAdditionalText().setParameterValue(tmp);

      //
      // MONITORED ATTRIBUTE
      //

      tmp = _monitoredAttribute.getText();
      if (tmp != null)
         tmp = tmp.trim();

      // verify that text is set
      if (UtilFactory.checkStringForEmpty(tmp))
      {
         // Probable cause and additional text are already stored when this field fails. The trend
         // flag is not written.
         throw new InvalidValueException(new StringBuffer()
            .append(UtilFactory.getMessage(AlarmManagerGUILog.MONITORED_ATTRIBUTE.getMessageName()))
            .append(" ")
            .append(UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()))
            .toString());
      }
      else
         x733.getMonitoredAttribute().setParameterValue(tmp);

      //
      // USE TREND INDICATION
      //

      useTrendNotification.setActive(_useTrendIndication.isSelected());
   }

   /**
    * Set up the X733 screen with the data from the specified objects.
    *
    * @param x733 X733Type object
    * @param useTrendNotification UseTrendNotificationType object
    */
   public void load(X733Type x733, UseTrendNotificationType useTrendNotification)
   {
      //
      // PROBABLE CAUSE
      //

      if (x733.getProbableCause().getParameterValue() != null)
         _probableCause.setSelectedItem(x733.getProbableCause().getParameterValue());
      else
         _probableCause.setSelectedIndex(0);

      //
      // ADDITIONAL TEXT
      //

      _additionalText.setText(x733.getAdditionalText().getParameterValue());

      //
      // MONITORED ATTRIBUTE
      //

      _monitoredAttribute.setText(x733.getMonitoredAttribute().getParameterValue());

      //
      // USE TREND INDICATION
      //

      _useTrendIndication.setSelected(useTrendNotification.isActive());
   }

   /**
    * Unload the X733 screen into the specified objects.  This version
    * of unload does not perform any validation of the values of the
    * components on the X733 tab.
    *
    * @param x733 X733Type object
    * @param useTrendNotification UseTrendNotificationType object
    * @param bypass ignored
    */
   public void unload(X733Type x733, UseTrendNotificationType useTrendNotification, boolean bypass) throws InvalidValueException
   {
      //
      // PROBABLE CAUSE
      //

      x733.getProbableCause().setParameterValue((String)_probableCause.getSelectedItem());

      //
      // ADDITIONAL TEXT
      //

      // get rid of any leading and trailing whitespace
      String tmp = _additionalText.getText();
      if (tmp != null)
         tmp = tmp.trim();
      else
         tmp = "";
      x733.getAdditionalText().setParameterValue(tmp);

      //
      // MONITORED ATTRIBUTE
      //

      // get rid of any leading and trailing whitespace
      tmp = _monitoredAttribute.getText();
      if (tmp != null)
         tmp = tmp.trim();
      else
         tmp = "";
      x733.getMonitoredAttribute().setParameterValue(tmp);

      //
      // USE TREND INDICATION
      //

      useTrendNotification.setActive(_useTrendIndication.isSelected());
   }

   //
   // private methods
   //

   /**
    * Build the X733 pane.
    *
    * @return X733 pane
    */
   private JPanel buildTabPane()
   {
      String label = null;

      //
      // PROBABLE CAUSE
      //

      // probable cause field (combo box)
      _probableCause = new JComboBox(UtilFactory.getAllProbableCauses());
      // The action command is the localized field label, the same text shown in the label.
      _probableCause.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.PROBABLE_CAUSE.getMessageName()));
      _probableCause.addKeyListener(EnterKeyListener.getInstance());

      // probable cause label
      JLabel probableCauseLabel = new JLabel(new StringBuffer()
         .append(UtilFactory.getMessage(AlarmManagerGUILog.PROBABLE_CAUSE.getMessageName()))
         .append(":").toString());
      probableCauseLabel.setLabelFor(_probableCause);

      //
      // ADDITIONAL TEXT
      //

      // additional text field (text area)
      _additionalText = new JTextArea(5, 10);
      // Wrapping on word boundaries together with HORIZONTAL_SCROLLBAR_NEVER makes long text wrap
      // instead of widening the panel. The 5 rows by 10 columns only set the preferred size.
      _additionalText.setLineWrap(true);
      _additionalText.setWrapStyleWord(true);
      _additionalText.setFont(AlarmManagerGUIConstants.DEFAULT_TEXT_FONT);

      // add auto-scroll capability
      JScrollPane areaScrollPane = new JScrollPane(_additionalText,
         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      // the scroll pane borrows its border from the probable cause field
      areaScrollPane.setBorder(_probableCause.getBorder());

      // additional text label
      JLabel additionalTextlabel = new JLabel(new StringBuffer()
         .append(UtilFactory.getMessage(AlarmManagerGUILog.ADDITIONAL_TEXT.getMessageName()))
         .append(":").toString());
      additionalTextlabel.setLabelFor(_additionalText);

      //
      // MONITORED ATTRIBUTE
      //

      // monitored attribute field
      label = UtilFactory.getMessage(AlarmManagerGUILog.MONITORED_ATTRIBUTE.getMessageName());
      _monitoredAttribute = new JTextField(15);
      _monitoredAttribute.setActionCommand(label);
      _monitoredAttribute.addKeyListener(EnterKeyListener.getInstance());

      // monitored attribute label
      JLabel monitoredAttributeLabel = new JLabel(new StringBuffer()
         .append(label).append(":").toString());
      monitoredAttributeLabel.setLabelFor(_monitoredAttribute);

      //
      // USE TREND INDICATION
      //

      // use trend indication field
      label = UtilFactory.getMessage(AlarmManagerGUILog.USE_TREND_INDICATION.getMessageName());
      // The checkbox has no text of its own. Its caption comes from the separate label added in
      // the same row.
      _useTrendIndication = new JCheckBox();
      _useTrendIndication.setBackground(Color.white);
      _useTrendIndication.addKeyListener(EnterKeyListener.getInstance());

      // use trend indication label
      JLabel useTrendIndicationLabel = new JLabel(new StringBuffer()
         .append(label).append(":").toString());
      useTrendIndicationLabel.setLabelFor(_useTrendIndication);

      //
      // TAB PANEL
      //

      // set layout manager for tab panel
      JPanel tabPane = new JPanel();
      GridBagLayout gridbag = new GridBagLayout();
      tabPane.setLayout(gridbag);

      // create arrays of fields and labels
      Component[] labels =
         new Component[]{probableCauseLabel,    // probable cause
            additionalTextlabel,                // additional text
            monitoredAttributeLabel,            // monitored attribute
            useTrendIndicationLabel};           // use trend indication

      // Parallel to labels: entry r is placed in the same row as labels[r]. The scroll pane is
      // added here, not the text area, so the area keeps its scrolling.
      Component[] fields =
         new Component[]{_probableCause,        // probable cause
                         areaScrollPane,        // additional text
                         _monitoredAttribute,   // monitored attribute
                         _useTrendIndication};  // use trend indication

      // add the labels and fields to the tab panel
      addLabelFieldRows(labels, fields, gridbag, tabPane);

      return tabPane;
   }

   /**
    * Add labels and fields to screen.
    *
    * @param labels Components representing labels
    * @param fields Components representing fields
    * @param gridbag GridBagLayout manager
    * @param container Container to which components are added
    */
   private void addLabelFieldRows(Component[] labels, Component[] fields, GridBagLayout gridbag, Container container)
   {
      // One constraints object is reused for every component. setConstraints stores a copy, so
      // changing it afterwards does not affect components already added.
      GridBagConstraints constraints = new GridBagConstraints();

      // The loop runs over labels.length, so fields must have at least as many entries.
      for (int r = 0; r < labels.length; r++)
      {
         // set up the constraints for the label, not last in row
         constraints.gridwidth = GridBagConstraints.RELATIVE;
         constraints.insets = new Insets(10, 15, 0, 15);
         // NORTHEAST keeps each label level with the top of a taller field, such as the additional
         // text scroll pane.
         constraints.anchor = GridBagConstraints.NORTHEAST;
         constraints.fill = GridBagConstraints.NONE;
         constraints.weightx = 0.0;

         // put the labels into the layout, then into the panel
         gridbag.setConstraints(labels[r], constraints);
         container.add(labels[r]);

         // set up the constraints for the field, end row
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.anchor = GridBagConstraints.EAST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         // The label has weight 0 and the field 1, so all extra width goes to the field column.
         constraints.weightx = 1.0;

         // put the field into the layout, then into the panel
         gridbag.setConstraints(fields[r], constraints);
         container.add(fields[r]);
      }
   }
}
