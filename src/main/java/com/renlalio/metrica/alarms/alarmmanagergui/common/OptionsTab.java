package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.EnterKeyListener;
import com.renlalio.metrica.alarms.alarmmanagergui.util.InvalidValueException;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;
import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;
import com.renlalio.metrica.alarms.alarmxml.GeneralType;
import com.renlalio.metrica.alarms.alarmxml.LoaderParametersType;
import com.renlalio.metrica.alarms.alarmxml.ReportPredicatesType;
import com.renlalio.metrica.alarms.alarmxml.X733Type;
import com.renlalio.metrica.alarms.gui.AlarmApplet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import netscape.javascript.JSObject;

/**
 * <p>
 * OptionsTab class is responsible for taking care of all of the user interface
 * fields that are housed within the Options tab.
 * </p>
 */

public class OptionsTab extends JPanel {

    //The list of UI fields to be housed on the tab.
    private JCheckBox _reportPredicates = null;
    private JTextField _networkObjClass = null;
    private JTextField _networkObjInstance = null;
    private JTextField _contextName = null;
    private JTextField _ruleset = null;
    private JTextField _reportname = null;
    private JTextField _reportId = null;
    private JTextField _folderName = null;
    private JButton _selectReportButton = null;
    /**
     * This holds the network object class as last loaded from the object. It is compared in
     * SelectReport to decide whether the report ID is still passed on.
     */
    private String _networkObjClassFromDB = null;
    private JEditorPane editPane;
    JPanel tabPane = null;
    public static final String SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";
    private JSObject jsobjectWin;
    private AlarmApplet alarmApplet;
    /**
     * Constructor for OptionsTab, calls fields to build the panel.
     */

    public OptionsTab() {
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        setLayout(g);

        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        // The large top inset and the NORTH anchor keep the form near the top of the tab.
        // HORIZONTAL fill lets it widen with the tab.
        gc.insets = new Insets(50, 25, 25, 25);
        gc.anchor = GridBagConstraints.NORTH;
        gc.fill = GridBagConstraints.HORIZONTAL;
        tabPane = this.buildTabPane();
        g.setConstraints(tabPane, gc);
        add(tabPane);

        UtilFactory.setContextSensitiveHelp(this, "alarmmanagergui_helpOptionsTab");
        // This is read after buildTabPane, and load and hasChanged use it without a null check. An
        // applet instance must therefore exist before the tab is built.
        alarmApplet = AlarmApplet.currentInstance;
    }

    /**
     * Override of the setVisible() method.  Overridden to ensure
     * that the pane always appears with the focus on the
     * report predicates field.
     *
     * @param visible True or false indicating the panel's visibility.
     */

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Focus is requested once the panel is shown, since a hidden one takes none, so the report
        // predicates check box is the first field to receive keys.
        if (visible) {
            _reportPredicates.grabFocus();
        }
    }
    
    /**
     * Sets the visible/editable status of the fields.
     *
     * @param editable Boolean true or false, indicating if the fields are
     *                 editable or not.
     */

    public void setEditable(boolean editable) {
        // The report ID and folder fields are always hidden, whether or not the tab is editable.
        _reportPredicates.setEnabled(editable);
        _networkObjClass.setEnabled(editable);
        _networkObjInstance.setEnabled(editable);
        _contextName.setEnabled(editable);
        _ruleset.setEnabled(editable);
        _reportname.setEnabled(editable);
        _selectReportButton.setEnabled(editable);
        _reportId.setVisible(false);
        _folderName.setVisible(false);
    }

    /**
     * Get method to retrieve whether or not any of the values
     * on the tab's associated UI fields has been changed.
     *
     * @param obj Object containing to-be-checked parameters.
     * @return True if any field differs from the object's values.
     * @throws ClassCastException Exception thrown if the object is neither
     *                            a template nor a definition.
     */

    public boolean hasChanged(Object obj) throws ClassCastException {
       
        //Temporary variables.
        AlarmTemplate alarmTemplate = null;
        AlarmDefinition alarmDefinition = null;
        ReportPredicatesType reportPredicates = null;
        LoaderParametersType loaderParameters = null;
        X733Type x733 = null;
        GeneralType general = null; 

        // The object must be a template or a definition with non-null alarm settings, standard
        // mapping, loader parameters and general sections. Any missing section ends in a
        // NullPointerException rather than the ClassCastException below.
        if (obj instanceof AlarmTemplate) {
            alarmTemplate = (AlarmTemplate) obj;
            reportPredicates =
                alarmTemplate.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmTemplate.getLoaderParameters();
            x733 = alarmTemplate.getAlarmStandardMapping().getX733();
            general = alarmTemplate.getGeneral();
        } else if (obj instanceof AlarmDefinition) {
            alarmDefinition = (AlarmDefinition) obj;
            reportPredicates =
                alarmDefinition.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmDefinition.getLoaderParameters();
            x733 = alarmDefinition.getAlarmStandardMapping().getX733();
            general = alarmDefinition.getGeneral();
        } else {
            throw new ClassCastException(UtilFactory.getMessage(
                AlarmManagerGUILog.CLASS_CAST_EXCEPTION.getMessageName()));
        }

        // Fields are compared in a fixed order and the first difference returns true: the check
        // box, then the network object class, the instance mapping, the context name and the
        // ruleset. The report name, ID and folder are compared only when all of those match.
        if (reportPredicates.isActive() != _reportPredicates.isSelected()) {
            return true;
        }

        // A null class, instance mapping or context name in the object always counts as changed,
        // whatever the field holds, because each null check falls through to its own return true.
        if (x733.getManagedObjectClass().getParameterValue() != null) {
            String networkObjClass = _networkObjClass.getText();
            if (networkObjClass != null) {
                networkObjClass = networkObjClass.trim();
            }

            if (x733.getManagedObjectClass().getParameterValue().equals(networkObjClass)) {
                if (x733.getManagedObjectName().getParameterValue() != null) {
                    String networkObjInstance = _networkObjInstance.getText();
                    if (networkObjInstance != null) {
                        networkObjInstance = networkObjInstance.trim();
                    }

                    if (x733.getManagedObjectName().getParameterValue()
                            .equals(networkObjInstance)) {
                        if (loaderParameters.getContextName() != null) {
                            String contextName = _contextName.getText();
                            if (contextName != null) {
                                contextName = contextName.trim();
                            }

                            if (loaderParameters.getContextName().equals(contextName)) {
                                String ruleset = _ruleset.getText();
                                if (ruleset != null) {
                                    ruleset = ruleset.trim();
                                }

                                // A ruleset that is not an integer counts as changed, since its
                                // else branch returns true. The report comparisons below run only
                                // when the ruleset parses and equals the stored value.
                                if (UtilFactory.checkStringForIntegerValue(
                                        ruleset)) {
                                    if (loaderParameters.getRuleset() !=
                                        Integer.parseInt(ruleset)) {
                                        return true;
                                    }

                      String reportName = "";
                      // When the applet holds both a report name and a report ID, this overwrites
                      // the object's mapped report name, ID and folder with the current field
                      // text. It happens before the comparisons below, so a call meant only to
                      // check also changes the object.
                      if(null != alarmApplet.getRepName() && null != alarmApplet.getRepId()){
                          //Drill Down to Report Case
                          general.setMappedReportName(_reportname.getText());
                          general.setMappedReportID(_reportId.getText());
                          general.setMappedReportFolderName(_folderName.getText()); 
                      }
              
                      // A non-empty report name held by the applet takes precedence over the text
                      // field. The same rule applies to the report ID and the folder below.
                      if(alarmApplet.getRepName()!=null && !"".equals(alarmApplet.getRepName())){
                          reportName = alarmApplet.getRepName();
                      } else {
                          reportName = _reportname.getText();
                      }
                            if (reportName != null) {
                                reportName = reportName.trim();
                            }

                     // An empty report name skips this comparison. The next block then counts a
                     // stored name that is not blank after trimming as a change.
                     if ((general.getMappedReportName() != null) && !"".equals(reportName)) {

                        if (general.getMappedReportName().trim()
                                      .equals(reportName)) {
                            }
                        else
                            return true;
                        }
                 // An empty report name on screen still counts as a change when the stored name is
                 // non-null and not blank once trimmed. For example, a stored "  " matches, but a
                 // stored "R1" does not.
                 if ((general.getMappedReportName() != null) && "".equals(reportName)) {

                        if (general.getMappedReportName().trim()
                                      .equals(reportName)) {
                            }
                        else
                            return true;
                        } 
                        String reportId= "";
                      if(alarmApplet.getRepId() != null && !"".equals(alarmApplet.getRepId())){
                          reportId =  alarmApplet.getRepId();
                      } else {
                          reportId =  _reportId.getText();
                      }
                      if (reportId != null) {
                          reportId = reportId.trim();
                      }
                     // Unlike the report name, an empty report ID is never compared, so clearing
                     // the ID alone is not reported as a change. The folder check below follows
                     // the same rule.
                     if ((general.getMappedReportID() != null) && !"".equals(reportId)) {

                        if (general.getMappedReportID().trim()
                                      .equals(reportId)) {
                            }
                        else
                            return true;
                        }
                    String folderName = "";
                     if(alarmApplet.getFolderID() != null && !"".equals(alarmApplet.getFolderID())){
                         folderName =  alarmApplet.getFolderID();
                     } else {
                         folderName =  _folderName.getText();
                     }
                    if (folderName != null) {
                             folderName = folderName.trim();
                         }

                 if ((general.getMappedReportFolderName() != null) && !"".equals(folderName)) {

                        if (general.getMappedReportFolderName().trim()
                                      .equals(folderName)) {
                            }
                        else
                            return true;
                        } 
     
                                } else {
                                    return true;
                                }

                            } else {
                                return true;
                            }

                        } else {
                            return true;
                        }

                    } else {
                        return true;
                    }

                } else {
                    return true;
                }

            } else {
                return true;
            }

        } else {
            return true;
        }

        // Reached only when every compared value matches. A null mapped report name, ID or folder
        // in the object is never reported as a change.
        return false;
    }

    /**
     * Called when the tab is switched (deactivated), the unload function
     * takes the data stored in the fields and copies it back into the object
     * that was called to lead this particular class.
     *
     * @param obj Object which data is to be placed back into for saving
     *            purposes.
     * @throws ClassCastException Exception thrown
     * @throws InvalidValueException Exception thrown if the validation on a
     *                               field fails.
     */

    public void unload(Object obj)
        throws ClassCastException, InvalidValueException {
        
        //Temporary variables.
        AlarmTemplate alarmTemplate = null;
        AlarmDefinition alarmDefinition = null;
        ReportPredicatesType reportPredicates = null;
        LoaderParametersType loaderParameters = null;
        X733Type x733 = null;
        GeneralType general = null;        

        if (obj instanceof AlarmTemplate) {
            alarmTemplate = (AlarmTemplate) obj;
            reportPredicates =
                alarmTemplate.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmTemplate.getLoaderParameters();
            x733 = alarmTemplate.getAlarmStandardMapping().getX733();
            general = alarmTemplate.getGeneral();
        } else if (obj instanceof AlarmDefinition) {
            alarmDefinition = (AlarmDefinition) obj;
            reportPredicates =
                alarmDefinition.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmDefinition.getLoaderParameters();
            x733 = alarmDefinition.getAlarmStandardMapping().getX733();
            general = alarmDefinition.getGeneral();
        } else {
            throw new ClassCastException(UtilFactory.getMessage(
                AlarmManagerGUILog.CLASS_CAST_EXCEPTION.getMessageName()));
        }

        // Each value is written into the object before the next one is validated. A later
        // InvalidValueException therefore leaves the check box state and any earlier fields
        // already stored.
        reportPredicates.setActive(_reportPredicates.isSelected());

        String networkObjClass = _networkObjClass.getText();
        if (networkObjClass != null) {
            networkObjClass = networkObjClass.trim();
        }

        // Surrounding blanks are trimmed before the emptiness check, so input made only of spaces
        // is rejected like an empty field.
        if (UtilFactory.checkStringForEmpty(networkObjClass)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.NETWORK_OBJECT_CLASS.getMessageName()) +
                " " +
                UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()));
        }

        x733.getManagedObjectClass().setParameterValue(networkObjClass);

        String networkObjInstance = _networkObjInstance.getText();
        if (networkObjInstance != null) {
            networkObjInstance = networkObjInstance.trim();
        }

        if (UtilFactory.checkStringForEmpty(networkObjInstance)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.NETWORK_OBJECT_INSTANCE_MAPPING.getMessageName()) +
                " " +
                UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()));
        }

        x733.getManagedObjectName().setParameterValue(networkObjInstance);

        String contextName = _contextName.getText();
        if (contextName != null) {
            contextName = contextName.trim();
        }

        if (UtilFactory.checkStringForEmpty(contextName)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.TABLE_NAME.getMessageName()) + " " +
                UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET.getMessageName()));
        }

        loaderParameters.setContextName(contextName);

        String ruleset = _ruleset.getText();
        if (ruleset != null) {
            ruleset = ruleset.trim();
        }

        if (!UtilFactory.checkStringForIntegerValue(ruleset)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.RULESET.getMessageName()) + " " +
                UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
        }

        // checkStringForIntegerValue must accept only text that Integer.parseInt can read,
        // otherwise this line throws NumberFormatException instead of InvalidValueException.
        loaderParameters.setRuleset(Integer.parseInt(ruleset));
        loaderParameters.setDatasourceName("Placeholder");
        loaderParameters.setDatasourceVersion("Placeholder");

        String strReportName = _reportname.getText();
        String strReportID = _reportId.getText();
        String strFolderName= _folderName.getText();
        
         if (strReportName != null) {
         strReportName = strReportName.trim();
        }
       
        if (strReportID != null) {
         strReportID = strReportID.trim();
        } 
       
        if (strFolderName!= null) {
        strFolderName = strFolderName.trim();
        }
       
        // The report name, ID and folder are stored without validation and may be empty strings.
        general.setMappedReportName(strReportName);
        general.setMappedReportID(strReportID);
        general.setMappedReportFolderName(strFolderName);
   } 

    /**
     * Called when the tab is swited (activaed), the load function takes the
     * data that was clicked on in order to activate the panel and loads
     * it into the appropriate fields.
     *
     * @param obj Object for which there is data to load into the panel.
     * @throws ClassCastException Exception thrown if fails.
     */

    public void load(Object obj) throws ClassCastException {
        //Temporary variables.
        AlarmTemplate alarmTemplate = null;
        AlarmDefinition alarmDefinition = null;
        ReportPredicatesType reportPredicates = null;
        LoaderParametersType loaderParameters = null;
        X733Type x733 = null;
        GeneralType general = null;

        if (obj instanceof AlarmTemplate) {
            alarmTemplate = (AlarmTemplate) obj;
            reportPredicates =
                alarmTemplate.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmTemplate.getLoaderParameters();
            x733 = alarmTemplate.getAlarmStandardMapping().getX733();
            general = alarmTemplate.getGeneral();
        } else if (obj instanceof AlarmDefinition) {
            alarmDefinition = (AlarmDefinition) obj;
            reportPredicates =
                alarmDefinition.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmDefinition.getLoaderParameters();
            x733 = alarmDefinition.getAlarmStandardMapping().getX733();
            general = alarmDefinition.getGeneral();
        } else {
            throw new ClassCastException(UtilFactory.getMessage(
                AlarmManagerGUILog.CLASS_CAST_EXCEPTION.getMessageName()));
        }
        
       
        // The ruleset is shown with String.valueOf, so the field always starts with the stored
        // number, for example "0" when none was set.
        _reportPredicates.setSelected(reportPredicates.isActive());
        _networkObjClass.setText(
            x733.getManagedObjectClass().getParameterValue());
        _networkObjInstance.setText(
            x733.getManagedObjectName().getParameterValue());
        _contextName.setText(loaderParameters.getContextName());
        _ruleset.setText(String.valueOf(loaderParameters.getRuleset()));
		// The report fields are cleared first so that a null mapped value leaves them empty,
		// rather than keeping the previous object's text.
		_reportname.setText("");
	        _reportId.setText("");
        	_folderName.setText("");
       // Kept so that SelectReport can tell whether the user changed the class since this load.
       _networkObjClassFromDB = x733.getManagedObjectClass().getParameterValue();
	if(general.getMappedReportName() != null){
        	_reportname.setText(general.getMappedReportName());
        }
        // A report name handed over by the applet overrides the stored one, and the literal text
        // "null" is treated as absent. It is then set to null in the applet, so it applies to this
        // load only. The ID and folder below work the same way.
        if(alarmApplet.getRepName()!=null && !"null".equals(alarmApplet.getRepName())&&
                !"".equals(alarmApplet.getRepName())){
              _reportname.setText(alarmApplet.getRepName());
              alarmApplet.setRepName(null);
          }

	if(general.getMappedReportID() != null){
        	_reportId.setText(general.getMappedReportID()); 
	}       
        if(alarmApplet.getRepId() != null && !"null".equals(alarmApplet.getRepId()) &&
          !"".equals(alarmApplet.getRepId())){
          _reportId.setText(alarmApplet.getRepId());
          alarmApplet.setRepId(null);
        }
	if(general.getMappedReportFolderName() != null){
        	_folderName.setText(general.getMappedReportFolderName());
	}
        if(alarmApplet.getFolderID() != null && !"null".equals(alarmApplet.getFolderID()) &&
          !"".equals(alarmApplet.getFolderID())){
          _folderName.setText(alarmApplet.getFolderID());
          alarmApplet.setFolderID(null);
        }
    }

    /**
     * Build the actual tab pane that is housed within the
     * tab itself.  Responsible for creating the individual fields, and adding
     * them to the main pane which is part of the tab on
     * the display.
     *
     * @return JPanel Pane housing all of the UI components.
     */

    private JPanel buildTabPane() {

        //Report Predicates
        //Check box field to represent the "Active" state of the 
        //report predicates field.
        _reportPredicates = new JCheckBox();
        _reportPredicates.setBackground(Color.white);
        _reportPredicates.addKeyListener(EnterKeyListener.getInstance());

        //Label Field that accompanies the Report Predicates Field.
        JLabel reportPredicatesLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.REPORT_PREDICATES.getMessageName()) + 
                ":");
        reportPredicatesLabel.setLabelFor(_reportPredicates);

                //Loading Parameters
        JLabel loaderParametersLabel = 
        new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.LOADER_PARAMETERS.getMessageName()));
        
        
        JLabel loaderParametersField = new JLabel();
        loaderParametersLabel.setLabelFor(loaderParametersField);

        //Network Object Class
        //Text field where the network object class information can be
        //housed.
        _networkObjClass = new JTextField(15);

        //Action command naming the field.
        _networkObjClass.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.NETWORK_OBJECT_CLASS.getMessageName()));

        //An EnterKeyListener needs to be added for every field since
        //we will allow that the enter key can be used to switch between
        //fields.
        _networkObjClass.addKeyListener(EnterKeyListener.getInstance());

        //Label field that accompanies the Network Object Class Field.
        JLabel networkObjClassLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.NETWORK_OBJECT_CLASS.getMessageName()) + 
                ":");
        networkObjClassLabel.setLabelFor(_networkObjClass);

        //Network Object Instance Mapping
        //Text field where the network object instance mapping information 
        //can be housed.
        _networkObjInstance = new JTextField(15);

        //Action command naming the field.
        _networkObjInstance.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.NETWORK_OBJECT_INSTANCE_MAPPING.getMessageName()));

        //An EnterKeyListener needs to be added for every field since
        //we will allow that the enter key can be used to switch between
        //fields.
        _networkObjInstance.addKeyListener(EnterKeyListener.getInstance());

        //Label field that accompanies the Network Object Instance Mapping
        //Field.
        JLabel networkObjInstanceLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.NETWORK_OBJECT_INSTANCE_MAPPING.getMessageName()) + 
                ":");
        networkObjInstanceLabel.setLabelFor(_networkObjInstance);

        //Context Name
        //Text field where the context name or table information
        //can be housed.
        _contextName = new JTextField(15);

        //Action command naming the field.
        _contextName.setActionCommand(UtilFactory.getMessage(
        AlarmManagerGUILog.TABLE_NAME.getMessageName()));

        //An EnterKeyListener needs to be added for every field since
        //we will allow that the enter key can be used to switch between
        //fields.
        _contextName.addKeyListener(EnterKeyListener.getInstance());

        //Label field that accompanies the Context Name Field.
        JLabel contextNameLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.TABLE_NAME.getMessageName()) + ":");
        contextNameLabel.setLabelFor(_contextName);

        //Ruleset
        //Text field where the ruleset can be housed.
        _ruleset = new JTextField(15);

        //Action command naming the field.
        _ruleset.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.RULESET.getMessageName()));

        //An EnterKeyListener needs to be added for every field since
        //we will allow that the enter key can be used to switch between
        //fields.
        _ruleset.addKeyListener(EnterKeyListener.getInstance());

        //Label field that accompanies the Ruleset Field.
        JLabel rulesetLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.RULESET.getMessageName()) + ":");
        rulesetLabel.setLabelFor(_ruleset);

	//Associated Report.
        JLabel addedReportLabel = new JLabel(
                UtilFactory.getMessage(AlarmManagerGUILog.ASSOCIATED_REPORT.getMessageName()));
       
        JLabel addedReportField = new JLabel();
               addedReportLabel.setLabelFor(addedReportField);
	//Blank Line
        JLabel blankLineLabel = 
        new JLabel("");
        JLabel blankLineField = new JLabel();
        blankLineLabel.setLabelFor(blankLineField);

	 _reportname = new JTextField(10);
        //Action command naming the field.
        _reportname.setActionCommand(UtilFactory.getMessage(
                AlarmManagerGUILog.REPORTNAME.getMessageName()));

        //An EnterKeyListener needs to be added for every field since
        //we will allow that the enter key can be used to switch between
        //fields.
        _reportname.addKeyListener(EnterKeyListener.getInstance());

        //Label field that accompanies the Report Name Field.
        JLabel reportnameLabel = new JLabel(UtilFactory.getMessage(
                    AlarmManagerGUILog.REPORTNAME.getMessageName()) + ":");
        reportnameLabel.setLabelFor(_reportname);

	//Select Report.
	 _selectReportButton = new JButton("Select");
        _selectReportButton.setBackground(Color.gray);
        _selectReportButton.addActionListener(new SelectReport(tabPane));
        _selectReportButton.setPreferredSize(new Dimension(80, 20));

	//Report ID.
	  _reportId = new JTextField(15);

	//Folder Name
	 _folderName = new JTextField(15); 

        //Create the pane and it's layout in order to house all of the 
        //required fields.  Add all components into this pane.
        JPanel tabPane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        tabPane.setLayout(gridbag);

        editPane = new JEditorPane();
        editPane.setEditable(false);

        // Labels and fields are paired by index, one row per label. Rows 3 and 6 are section
        // headings, and the empty label gives a spacer row. The fields array must hold at least
        // one entry more than the labels, because the entry after the last label is added after
        // the loop.
        Component[] labels = new Component[]{
            reportPredicatesLabel, networkObjClassLabel, networkObjInstanceLabel,
            loaderParametersLabel, contextNameLabel, rulesetLabel, addedReportLabel,
	    blankLineLabel, reportnameLabel
        };
        Component[] fields = new Component[]{
            _reportPredicates, _networkObjClass, _networkObjInstance, loaderParametersField,
            _contextName, _ruleset, addedReportField,
	    blankLineField, buildFieldAndButtonPane(_reportname, _selectReportButton),
	    _reportId,_folderName
        };
        
        addLabelFieldRows(labels, fields, gridbag, tabPane);
        return tabPane;
    }

    /**
     * Helper method used for formatting the fields.
     *
     * @param labels    Array of fields for the labels.
     * @param fields    Array of fields for the individual UI fields.
     * @param gridbag   The layout manager object
     * @param container The container object to which the fields are added.
     */

    private void addLabelFieldRows(Component[] labels, Component[] fields,
        GridBagLayout gridbag, Container container) {
        GridBagConstraints c = new GridBagConstraints();

        for (int i = 0; i < (labels.length); i++) {
            // The label becomes next to last in its row and the field ends the row.
            c.gridwidth = GridBagConstraints.RELATIVE;
            // Heading rows are recognised by comparing the label text with the translated heading
            // messages. Any other label that translates to the same text would be laid out as a
            // heading too.
            if ((((JLabel) labels[i]).getText()).equals(UtilFactory.getMessage(
                    AlarmManagerGUILog.LOADER_PARAMETERS.getMessageName())) || (((JLabel) labels[i]).getText()).equals(UtilFactory.getMessage(
                    AlarmManagerGUILog.ASSOCIATED_REPORT.getMessageName()))) {
                c.insets = new Insets(25, 5, 0, 15);
                c.anchor = GridBagConstraints.NORTHWEST;
            
	    } else {
                c.insets = new Insets(10, 15, 0, 15);
                c.anchor = GridBagConstraints.NORTHEAST;
            }

            // The constraints object is reused, so each field takes the same insets as its label.
            // The label keeps its preferred size and does not grow.
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0.0;
            gridbag.setConstraints(labels[i], c);
            container.add(labels[i]);

            // The field ends the row and takes all extra width, since its weightx is 1.0 and the
            // label's is 0.0.
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.EAST;

            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            gridbag.setConstraints(fields[i], c);
            container.add(fields[i]);
        
        }  
	//The fields array holds one more entry than there are labels.
	container.add(fields[labels.length]); 
    }  
	

	private JPanel buildFieldAndButtonPane(
            Component field, JButton button) {
            GridBagConstraints gbc = new GridBagConstraints();
            GridBagLayout gb = new GridBagLayout();
            JPanel pane = new JPanel();
            pane.setLayout(gb);

            //ReportName Field
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            gb.setConstraints(field, gbc);
            pane.add(field);

            //Button.
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0.0;
            gbc.insets = new Insets(0, 5, 0, 0);
            gb.setConstraints(button, gbc);

            pane.add(button);
            return(pane);            
    }
    /**
     * Opens the report search dialog in the hosting page, passing the
     * current report and network object class values.
     */
    private class SelectReport implements ActionListener {

        JPanel tabPane = null;

        public SelectReport(){}

        public SelectReport(JPanel tabPane) {
            
        }
        public void actionPerformed(ActionEvent evt) {
            try {
                Object[] reportParamArr = new Object[4];
                reportParamArr[0] =  _reportname.getText();
                reportParamArr[1] =  _reportId.getText();
                reportParamArr[2] =  _folderName.getText();
                reportParamArr[3] =  _networkObjClass.getText();
                 
                // The report ID is blanked when the class no longer equals the value loaded from
                // the object, or when the report name is empty. Only the name, folder and class
                // are then passed on.
                if(!_networkObjClass.getText().equals(_networkObjClassFromDB)){
                         
                    reportParamArr[1] ="";
                }
                 if("".equals(_reportname.getText())){
                     reportParamArr[1] ="";
                }
                // The window is looked up from the applet's current instance at click time, not
                // from the alarmApplet field.
                jsobjectWin = JSObject.getWindow(AlarmApplet.currentInstance);
                jsobjectWin.call("openReportSearchDialog", reportParamArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Unloads the field data back into the object like unload(Object),
     * but without requiring the network object class, instance mapping
     * and context name fields to be set; empty values are stored instead.
     *
     * @param obj             Object that data is placed back into when
     *                        the unloading operation is called.
     * @param flag            Not used.
     * @throws ClassCastException Exception thrown if the class cast failed.
     * @throws InvalidValueException Exception thrown if the validation on
     *                               a field fails.
     */
    public void unload(Object obj, boolean flag)
        throws ClassCastException, InvalidValueException {
        //Temporary variables.
        AlarmTemplate alarmTemplate = null;
        AlarmDefinition alarmDefinition = null;
        ReportPredicatesType reportPredicates = null;
        LoaderParametersType loaderParameters = null;
        X733Type x733 = null;
        GeneralType general = null;

        if (obj instanceof AlarmTemplate) {
            alarmTemplate = (AlarmTemplate) obj;
            reportPredicates =
                alarmTemplate.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmTemplate.getLoaderParameters();
            x733 = alarmTemplate.getAlarmStandardMapping().getX733();
	    general = alarmTemplate.getGeneral();
        } else if (obj instanceof AlarmDefinition) {
            alarmDefinition = (AlarmDefinition) obj;
            reportPredicates =
                alarmDefinition.getAlarmSettings().getReportPredicates();
            loaderParameters = alarmDefinition.getLoaderParameters();
            x733 = alarmDefinition.getAlarmStandardMapping().getX733();
	    general = alarmDefinition.getGeneral();
        } else {
            throw new ClassCastException(UtilFactory.getMessage(
                    AlarmManagerGUILog.CLASS_CAST_EXCEPTION.getMessageName()));
        }

        reportPredicates.setActive(_reportPredicates.isSelected());

        // Unlike unload(Object), a missing class, instance mapping or context name is stored as an
        // empty string instead of raising an error. The ruleset must still be an integer.
        String networkObjClass = _networkObjClass.getText();
        if (networkObjClass != null) {
            networkObjClass = networkObjClass.trim();
        } else {
            networkObjClass = "";
        }

        x733.getManagedObjectClass().setParameterValue(networkObjClass);

        String networkObjInstance = _networkObjInstance.getText();
        if (networkObjInstance != null) {
            networkObjInstance = networkObjInstance.trim();
        } else {
            networkObjInstance = "";
        }

        x733.getManagedObjectName().setParameterValue(networkObjInstance);

        String contextName = _contextName.getText();
        if (contextName != null) {
            contextName = contextName.trim();
        } else {
            contextName = "";
        }

        loaderParameters.setContextName(contextName);

        String ruleset = _ruleset.getText();
        if (ruleset != null) {
            ruleset = ruleset.trim();
        }

        // The check box and the three text values have already been written when this throws, so
        // the object is partly updated on failure.
        if (!UtilFactory.checkStringForIntegerValue(ruleset)) {
            throw new InvalidValueException(UtilFactory.getMessage(
                    AlarmManagerGUILog.RULESET.getMessageName()) + " " +
                UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_AN_INTEGER_VALUE.getMessageName()));
        }

        loaderParameters.setRuleset(Integer.parseInt(ruleset));
        loaderParameters.setDatasourceName("Placeholder");
        loaderParameters.setDatasourceVersion("Placeholder");
         
       String strReportName = _reportname.getText();
       String strReportID = _reportId.getText();
       String strFolderName= _folderName.getText();
        
        if (strReportName != null) {
         strReportName = strReportName.trim();
        }
        
        if (strReportID != null) {
         strReportID = strReportID.trim();
        }
        
        if (strFolderName!= null) {
         strFolderName = strFolderName.trim();
        }
        
        general.setMappedReportName(strReportName);
        general.setMappedReportID(strReportID);
        general.setMappedReportFolderName(strFolderName);
    }
}
