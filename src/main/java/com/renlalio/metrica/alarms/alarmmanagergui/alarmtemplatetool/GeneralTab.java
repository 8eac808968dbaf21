package com.renlalio.metrica.alarms.alarmmanagergui.alarmtemplatetool;

import com.renlalio.metrica.alarms.alarmmanagergui.AlarmManagerApp;
import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTextTooltipListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUIConstants;
import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.EnterKeyListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmservice.server.AlarmDocumentVersion;
import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;
import com.renlalio.metrica.alarms.alarmxml.GeneralType;
import com.renlalio.metrica.alarms.alarmxml.X733Type;
import com.renlalio.metrica.cs.util.ui.CTSizeDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This is the panel for the "General" tab of the Alarm Template frame.
 */
public class GeneralTab extends JPanel
{
  /**
   * All fields are built by buildTabPane from the constructor, so they are null only while
   * construction runs.
   */
  private JTextField _alarmName = null;
  private JComboBox _alarmType = null;
  private JTextArea _alarmDescription = null;
  private JComboBox _alarmStandard = null;
  private JComboBox _templateVersion = null;
  private JTextField _alarmKPI = null;
  private JButton _metaLayerSelectionButton = null;

  /**
   * The source code version information.
   */
  public static final String SOURCE_VERSION_INFO =
                             "%Z% %M% %I% %G% %Z%";

  /**
   * Construct a general tab.
   */
  public GeneralTab()
  {
    GridBagLayout g = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    setLayout(g);

    // With weighty 1 and NORTH, extra height goes under the form, which stays at the top of the
    // tab.
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.insets = new Insets(25, 25, 25, 25);
    gc.anchor = GridBagConstraints.NORTH;
    gc.fill = GridBagConstraints.HORIZONTAL;
    JPanel tabPane = buildTabPane();
    g.setConstraints(tabPane, gc);
    add(tabPane);
    UtilFactory.setContextSensitiveHelp(this,
        "alarmmanagergui_helpAlarmTemplateGeneralTab");
  }

  // Give the alarm name field the focus when the tab is shown.
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible)
    {
      // Focus is requested once the panel is shown, since a hidden one takes none, so the name
      // field is the focus target when the tab appears.
      _alarmName.grabFocus();
    }
  }
  /**
   * Enables or disables all fields in the pane.
   *
   * @param  editable  The editable flag.
   */
  public void setEditable(boolean editable)
  {
    // Name, standard and version are disabled whatever the flag is. Only type, description, KPI
    // and the meta layer button follow it.
    _alarmName.setEnabled(false); // Read-only.
    _alarmType.setEnabled(editable);
    _alarmDescription.setEnabled(editable);
    _alarmStandard.setEnabled(false); // Read-only.
    _templateVersion.setEnabled(false); // Read-only.
    _alarmKPI.setEnabled(editable);
    _metaLayerSelectionButton.setEnabled(editable);
  }

  /**
   * Updates the general panel with the specified version ID.
   *
   * @param  versionID  The version ID.
   */
  public void setVersionID(String versionID)
  {
    // Afterwards the combo holds exactly one item, the given ID.
    _templateVersion.removeAllItems();
    _templateVersion.addItem(versionID);
  }

  
    /**
   * Checks the information in the pane against the model to look for changes.
   * If any difference is found, then true is returned. False is returned only if
   * every attribute and model value are the same.
   *
   * @param  alarmTemplate  The alarm template.
   *
   * @return the result of the comparison.
   */
  public boolean hasChanged(AlarmTemplate alarmTemplate)
  {
    // The general section and the X733 mapping are dereferenced without checks, so a template
    // without them fails here.
    GeneralType general = alarmTemplate.getGeneral();
    X733Type x733 = alarmTemplate.getAlarmStandardMapping().getX733();

    // Check the name attribute.
    String alarmName = _alarmName.getText();
    if (alarmName != null)
    {
      alarmName = alarmName.trim();
    }
    // Only the field text is trimmed. The model value is compared as stored, so a stored " A "
    // against a field "A" counts as a change.
    if (!x733.getSpecificProblem().getParameterValue().equals(alarmName))
    {
      // The alarm name is different.
      return true;
    }
     // A null event type in the model always counts as a change, even though load then shows the
     // first type.
     if(x733.getEventType().getParameterValue() != null){
       if (!x733.getEventType().getParameterValue().equals(_alarmType.getSelectedItem()))
      {
        // The alarm type is different.
        return true;
      }
    }
    else{
	return true;
        }

    // Check the description attribute.
    String alarmDescription = _alarmDescription.getText();
    if (alarmDescription != null)
    {
      alarmDescription = alarmDescription.trim();
    }
    // Both sides are trimmed here because unload stores the description untrimmed. Trailing spaces
    // therefore do not register as an edit.
    if (general.getAlarmDescription() != null ) {
       if (!general.getAlarmDescription().trim().equals(alarmDescription))
       {
         // The alarm description is different.
         return true;
       }
     }
    else if (!UtilFactory.checkStringForEmpty(alarmDescription)){
	 return true;
      }
    // Check the KPI attribute.
        if(general.getKeyPerformanceIndicator() !=null){

            String kpi = _alarmKPI.getText();
       if (kpi != null)
    {
      kpi = kpi.trim();
    }
    if (!general.getKeyPerformanceIndicator().equals(kpi))
    {
      // The KPI is different.
      return true;
    }
   }
     else  
       return true;
     
    // All fields are the same.
    return false;
  }

  /**
   * Unloads the pane and saves its data into the model.
   *
   * @param  alarmTemplate  The alarm template.
   * @throws InvalidValueException, if alarm name or key performance indicator is missing
   */
  public void unload(AlarmTemplate alarmTemplate)throws InvalidValueException
  {
    // Steps run in this order: the name is validated, then name, type and description are written,
    // then the KPI is validated. An empty KPI throws after those three writes have already reached
    // the model.
    GeneralType general = alarmTemplate.getGeneral();
    X733Type x733 = alarmTemplate.getAlarmStandardMapping().getX733();

    String alarmName = _alarmName.getText();
    if (alarmName != null)
    {
      alarmName = alarmName.trim();
    }
    // An empty name throws before anything is written, so the model is left as it was.
    if(UtilFactory.checkStringForEmpty(alarmName)){
     throw new InvalidValueException(
     UtilFactory.getMessage(AlarmManagerGUILog.ALARM_NAME.getMessageName()) + " " +
     UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()));
    }
    x733.getSpecificProblem().setParameterValue(alarmName);
    x733.getEventType().setParameterValue((String)_alarmType.getSelectedItem());
    // Stored untrimmed, unlike name and KPI.
    general.setAlarmDescription(_alarmDescription.getText());
    String alarmKPI = _alarmKPI.getText();
    if (alarmKPI != null)
    {
      alarmKPI = alarmKPI.trim();
    }
    if(UtilFactory.checkStringForEmpty(alarmKPI)){
         throw new InvalidValueException(
      UtilFactory.getMessage(AlarmManagerGUILog.ALARM_KPI.getMessageName()) + " " +
      UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName())); 
      }
    general.setKeyPerformanceIndicator(alarmKPI);
  }

  /**
   * Loads the pane with data from the specified model.
   *
   * @param  alarmTemplate  The alarm template.
   * @param  versionIDs     The version IDs.
   */
  public void load(AlarmTemplate alarmTemplate, AlarmDocumentVersion[] versionIDs)
  {
    GeneralType general = alarmTemplate.getGeneral();
    X733Type x733 = alarmTemplate.getAlarmStandardMapping().getX733();

    _alarmName.setText(x733.getSpecificProblem().getParameterValue());
    _alarmName.setToolTipText(x733.getSpecificProblem().getParameterValue());
    if(x733.getEventType().getParameterValue() != null)
    {
       _alarmType.setSelectedItem(x733.getEventType().getParameterValue());
    }
    else
    {
       // With no event type in the model, the first type from getAllAlarmTypes is shown.
       _alarmType.setSelectedIndex(0);
    }
    _alarmDescription.setText(general.getAlarmDescription());
    String alarmStandard = alarmTemplate.getAlarmStandard().toString();
    _alarmStandard.removeAllItems();
    _alarmStandard.addItem(alarmStandard);
    _alarmStandard.setSelectedItem(alarmStandard);
    _alarmStandard.setEnabled(false);

    // Show only the first version in the list.
    _templateVersion.removeAllItems();
    // Only the first version is listed. A null or empty array leaves the combo empty.
    if (versionIDs != null &&
        versionIDs.length > 0)
    {
      _templateVersion.addItem(versionIDs[0].versionID);
    }
    _alarmKPI.setText(alarmTemplate.getGeneral().getKeyPerformanceIndicator());
    _alarmKPI.setToolTipText(alarmTemplate.getGeneral().getKeyPerformanceIndicator());
  }

   private JPanel buildTabPane()
  {
	  _alarmName = new JTextField(15);
	  _alarmName.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_NAME.getMessageName()));
	    // Add key listener so that pressing Enter will activate the default button.
	    _alarmName.addKeyListener(EnterKeyListener.getInstance());
		// The name is shown but never typed into here. setEditable also keeps it disabled.
		_alarmName.setEditable(false);
        // Key listeners are attached to the field, not its document, so replacing the document
        // keeps them.
        _alarmName.setDocument(new CTSizeDocument(255));
        _alarmName.addKeyListener(new CTTextTooltipListener());
	    // Set up label for the alarm name.
	    JLabel alarmNameLabel = new JLabel(
	        UtilFactory.getMessage(AlarmManagerGUILog.ALARM_NAME.getMessageName()) + ":");
	    alarmNameLabel.setLabelFor(_alarmName);
    
	    // Set up the alarm type field and the associated label.
	    _alarmType = new JComboBox(UtilFactory.getAllAlarmTypes());
	    _alarmType.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_TYPE.getMessageName()));
	    // Add key listener so that pressing Enter will activate the default button.
	    _alarmType.addKeyListener(EnterKeyListener.getInstance());
	    JLabel alarmTypeLabel = new JLabel(
	        UtilFactory.getMessage(AlarmManagerGUILog.ALARM_TYPE.getMessageName()) + ":");
	    alarmTypeLabel.setLabelFor(_alarmType);
    
	    // Set up the alarm description text area and associated label.
	    // The text area will be wrapped in a scroll pane.
	    _alarmDescription = new JTextArea(5, 10);
	    _alarmDescription.setLineWrap(true);
	    _alarmDescription.setWrapStyleWord(true);
	    _alarmDescription.setFont(AlarmManagerGUIConstants.DEFAULT_TEXT_FONT);
	    JScrollPane areaScrollPane = new JScrollPane(_alarmDescription,
	        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    // The scroll pane borrows the text field border so the description matches the other
	    // fields.
	    areaScrollPane.setBorder(_alarmName.getBorder());
	    JLabel alarmDescriptionlabel = new JLabel(
	        UtilFactory.getMessage(AlarmManagerGUILog.ALARM_DESCRIPTION.getMessageName()) + ":");
	    alarmDescriptionlabel.setLabelFor(_alarmDescription);
	    
	    // Set up the alarm standard combo box and associated label.
	    _alarmStandard = new JComboBox();
	    _alarmStandard.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_STANDARD.getMessageName()));
	    JLabel alarmStandardLabel = new JLabel(
	        UtilFactory.getMessage(AlarmManagerGUILog.ALARM_STANDARD.getMessageName()) + ":");
	    alarmStandardLabel.setLabelFor(_alarmStandard);
      
	    // Set up the template version combo box and associated label.
	    _templateVersion = new JComboBox();
	    _templateVersion.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.TEMPLATE_VERSION.getMessageName()));
	    JLabel templateVersionLabel = new JLabel(
	        UtilFactory.getMessage(AlarmManagerGUILog.TEMPLATE_VERSION.getMessageName()) + ":");
	    templateVersionLabel.setLabelFor(_templateVersion);
        
    //Set up the alarm KPI field and associated label.
    _alarmKPI = new JTextField(15);
    _alarmKPI.setActionCommand(UtilFactory.getMessage(AlarmManagerGUILog.ALARM_KPI.getMessageName()));
    // Add key listener so that pressing Enter will activate the default button.
    _alarmKPI.addKeyListener(EnterKeyListener.getInstance());
    _alarmKPI.addKeyListener(new CTTextTooltipListener());
    JLabel alarmKPILabel = new JLabel(
        UtilFactory.getMessage(AlarmManagerGUILog.ALARM_KPI.getMessageName()) + ":");
    alarmKPILabel.setLabelFor(_alarmKPI);
    
	    // Set up the meta layer selection button.
	    _metaLayerSelectionButton = new JButton("...");
	    _metaLayerSelectionButton.addActionListener(new OnMetaLayerSelection());
	    _metaLayerSelectionButton.setPreferredSize(new Dimension(35, 20));
	    // The button sits beside the KPI field, in the KPI row.
	    JPanel alarmKPIPane = new JPanel(new BorderLayout(5, 0));
	    alarmKPIPane.add(_alarmKPI, BorderLayout.CENTER);
	    alarmKPIPane.add(_metaLayerSelectionButton, BorderLayout.EAST);
    
	    // Layout the panel.
	    JPanel tabPane = new JPanel();
	    GridBagLayout gridbag = new GridBagLayout();
	    tabPane.setLayout(gridbag);

        // Add the labels, fields, and panes.   
	    Component[] labels = {alarmNameLabel, alarmTypeLabel, alarmDescriptionlabel,
	                          alarmStandardLabel, templateVersionLabel,alarmKPILabel};
	    // Must line up index by index with labels. Row order on screen is the order here.
	    Component[] textFields = {_alarmName, _alarmType, areaScrollPane,
	                              _alarmStandard, _templateVersion,alarmKPIPane};
	    addLabelFieldRows(labels, textFields, gridbag, tabPane);
        
	    return tabPane;
  }

   private void addLabelFieldRows(Component[] labels, Component[] fields, 
	                               GridBagLayout gridbag, Container container)
	  {
	    // setConstraints copies the constraints, so reusing one instance does not alter rows
	    // already added.
	    GridBagConstraints c = new GridBagConstraints();
	    int numLabels = labels.length;

	    for (int i = 0; i < numLabels; i++)
	    {
	      // RELATIVE puts the label next to last in the row and REMAINDER ends the row after the
	      // field. Rows stack without setting gridy.
	      c.gridwidth = GridBagConstraints.RELATIVE;
	      c.insets = new Insets(10, 15, 0, 15);
	      c.anchor = GridBagConstraints.NORTHEAST;
	      c.fill = GridBagConstraints.NONE;
	      c.weightx = 0;
	      gridbag.setConstraints(labels[i], c);
	      container.add(labels[i]);

	      c.gridwidth = GridBagConstraints.REMAINDER;
	      c.anchor = GridBagConstraints.EAST;
	      c.fill = GridBagConstraints.HORIZONTAL;
	      c.weightx = 1;
	      gridbag.setConstraints(fields[i], c);
	      container.add(fields[i]);
	    }
	  }
   /**
    * Unloads the pane and saves its data into the model without validating it.
    *
    * @param  alarmTemplate   The alarm template.
    * @param  stateSaveLoad   Not used.
    * @throws InvalidValueException, declared but not thrown
    */
   public void unload(AlarmTemplate alarmTemplate, boolean stateSaveLoad) throws InvalidValueException
   {
	   // Unlike unload(AlarmTemplate), nothing is checked. An empty name is stored and a null KPI
	   // becomes "".
	   GeneralType general = alarmTemplate.getGeneral();
	   X733Type x733 = alarmTemplate.getAlarmStandardMapping().getX733();
	   String alarmName = _alarmName.getText();
	   if (alarmName != null)
       {
		 alarmName = alarmName.trim();
       }
       x733.getSpecificProblem().setParameterValue(alarmName);
	   x733.getEventType().setParameterValue(
				(String)_alarmType.getSelectedItem());
       
       general.setAlarmDescription(_alarmDescription.getText());

       String alarmKPI = _alarmKPI.getText();
       if (alarmKPI != null)
       {
         alarmKPI = alarmKPI.trim();
       } else {
         alarmKPI = "";
        }
      general.setKeyPerformanceIndicator(alarmKPI);

   }
 

  /**
   * Action listener for the meta layer selection button.
   */
  private class OnMetaLayerSelection implements ActionListener
  {
    /**
     * Action performed method.
     *
     * @param  e  The event.
     */
    public void actionPerformed(ActionEvent e)
    {
      // The button only reports that meta layer integration is unavailable. It selects nothing.
      JOptionPane.showMessageDialog(AlarmManagerApp.getFrame().getMainPanel(),
                                    UtilFactory.getMessage(AlarmManagerGUILog.META_LAYER_INTEGRATION_NOT_AVAILABLE.getMessageName()));
    }
  }
}
