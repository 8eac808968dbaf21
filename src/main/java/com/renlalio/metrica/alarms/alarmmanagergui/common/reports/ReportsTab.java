package com.renlalio.metrica.alarms.alarmmanagergui.common.reports;

import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.ExceptionHandler;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;
import com.renlalio.metrica.alarms.alarmxml.AssociatedReportsType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Reports JPanel class - An instance of this class houses the 
 * report mappings table of the Application.
 */
public class ReportsTab extends JPanel {
    /**
     * Placeholder keywords for a source-control tool; not used by this panel.
     */
    public static final String  SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";

    // Panel Components
    private JButton _addButton;
    private JButton _editButton;
    private JButton _deleteButton;

    // Table Components
    private JTable _reportTable;
    private ReportTableModel _reportTableModel;

    /**
     * Constructor.
     */
    public ReportsTab() {
        // The buttons and the table model are created here. setVisible, setEditable and hasChanged
        // all use them, so this call must come first.
        addTabPane();
        UtilFactory.setContextSensitiveHelp(this, "alarmmanagergui_helpReportsTab");
    }

    /**
     * Adds the tab panel components to ReportsTab panel.
     */
    public void addTabPane() {
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        setLayout(g);
        gc.gridx = 0;
        gc.gridy = 0;

        gc.weightx = 1.0;
        gc.weighty = 1.0;
        // A 25-pixel margin surrounds the whole pane. BOTH fill with weights of 1 lets the pane
        // take all extra space.
        gc.insets = new Insets(25, 25, 25, 25);
        gc.anchor = GridBagConstraints.NORTH;
        gc.fill = GridBagConstraints.BOTH;

        JPanel tabPane = buildTabPane();
        g.setConstraints(tabPane, gc);
        add(tabPane);
    }

    /**
     * Sets the visibility of the panel.
     * 
     * @param visible if true, this panel should be set visible.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if(visible) {
            // Focus goes to the Add button each time the panel is shown.
            _addButton.grabFocus();
        }
    }

    /**
     * Sets whether or not this panel's components should
     * be editable. 
     * 
     * @param editable  if true, then components are enabled
     *  and editable. If false then components are disabled
     */
    public void setEditable(boolean editable) {
        _addButton.setEnabled(editable);
        _deleteButton.setEnabled(editable);
        _editButton.setEnabled(editable);
    }

    /**
     * Checks if the report mappings in this panel have changed.
     * 
     * @return  true if the report mappings have
     *  changed since the last save.  Otherwise, false is
     *  returned.
     */
    public boolean hasChanged() {
        return _reportTableModel.hasChanged();
    }

    /**
     * Fills the table with the definition's saved reports, which then count as unchanged.
     *
     * @param associatedReports the definition's associated reports.
     */
    public void load(AssociatedReportsType associatedReports) {
        _reportTableModel.resetElements(associatedReports.getReports());
    }

    /**
     * Writes the reports in the table into the definition.
     *
     * @param associatedReports the definition's associated reports.
     */
    public void unload(AssociatedReportsType associatedReports) {
        String[] reports = new String[_reportTableModel.getRowCount()];
        for(int i = 0; i < reports.length; i++) { reports[i] = (String)_reportTableModel.getElementAt(i); }
        associatedReports.setReports(reports);
    }

    /**
     * Returns the JPanel to contain the GUI components for the 
     * Reports Page.
     */
    private JPanel buildTabPane() {
        JScrollPane tablePane = buildTablePane();
        JPanel buttonPane = buildButtonPane();

        JPanel tabPane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        tabPane.setLayout(gridbag);

        // The table row gets all extra space (weights 1.0) and stretches both ways.
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(10, 10, 10, 0);
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(tablePane, c);
        tabPane.add(tablePane);

        // The button row gets no extra space (weights 0, no fill), so the buttons keep their
        // preferred size and sit at the right.
        c.gridy = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(buttonPane, c);
        tabPane.add(buttonPane);

        return tabPane;
    }

    /**
     * Returns the JScrollPane to contain the report JTable.
     */
    private JScrollPane buildTablePane() {
        _reportTableModel = new ReportTableModel();
        _reportTable = new JTable(_reportTableModel);
        // Only one row can be selected. OnDelete still handles several selected rows.
        _reportTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        // Registered as a mouse listener so that a double-click edits, the same as the Edit
        // button.
        _reportTable.addMouseListener(new OnEdit());
        JScrollPane tableScrollPane = 
            new JScrollPane(
                _reportTable, 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        _reportTable.setPreferredScrollableViewportSize(new Dimension(106,53));
        tableScrollPane.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
        return tableScrollPane;
    }

    /**
     * Returns the JPanel to contain the button components of this panel. These
     * buttons include Add, Edit, Delete.
     */
    private JPanel buildButtonPane() {
        _addButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.ADD));
        _addButton.addActionListener(new OnAdd());

        _editButton = new JButton(UtilFactory.getMessage(AlarmManagerGUILog.EDIT));
        _editButton.addActionListener(new OnEdit());

        _deleteButton = new JButton (UtilFactory.getMessage(AlarmManagerGUILog.DELETE));
        _deleteButton.addActionListener(new OnDelete());

        JPanel buttonPane = new JPanel();
        // With a nonzero row count GridLayout ignores the column count, so the three buttons end
        // up in one row of three equal cells.
        GridLayout gridLayout = new GridLayout(1, 2);
        gridLayout.setHgap(8);
        buttonPane.setLayout(gridLayout);
        buttonPane.setBorder(null);

        buttonPane.add(_addButton);
        buttonPane.add(_editButton);
        buttonPane.add(_deleteButton);

        return buttonPane;
    }
    /**
     * Handles 'Add' button clicks: asks for a report description and adds it.
     */   
    private class OnAdd implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String description = askDescription("");
            if(description != null) {
                _reportTableModel.addElement(description);
            }
        }
    }

    /**
     * Edit handler for the Edit button and double clicks on the table.
     */
    private class OnEdit extends MouseAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            editSelectedMapping();
        }

        public void mouseClicked(MouseEvent e) {
            if(e.getClickCount() == 2) {
                editSelectedMapping();
            }
        }
        private void editSelectedMapping() {
            if(_reportTable.getSelectedRowCount() > 0) {
                Object mapping = _reportTableModel.getElementAt(_reportTable.getSelectedRow());
                String description = askDescription(mapping.toString());
                if(description != null) {
                    _reportTableModel.removeElement(mapping);
                    _reportTableModel.addElement(description);
                }
            }
        }
    }

    /**
     * Asks for a report description, showing the given one.
     *
     * @return the description trimmed, or null when the user cancels or gives an empty one,
     *  which is refused with a message.
     */
    private String askDescription(String description) {
        String label = UtilFactory.getMessage(AlarmManagerGUILog.REPORT_TAB_DESCRIPTION);
        String answer = (String)JOptionPane.showInputDialog(this, label + ":",
            UtilFactory.getMessage(AlarmManagerGUILog.REPORTS), JOptionPane.PLAIN_MESSAGE, null, null, description);
        if(answer == null) {
            return null;
        }
        answer = answer.trim();
        if(UtilFactory.checkStringForEmpty(answer)) {
            ExceptionHandler.showErrorMessage(label + " " + UtilFactory.getMessage(AlarmManagerGUILog.MUST_BE_SET));
            return null;
        }
        return answer;
    }

    /**
     * Handles 'Delete' button clicks to remove the selected report mappings.
     */   
    private class OnDelete implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if(_reportTable.getSelectedRowCount() > 0) {
                // Rows are first turned into mapping objects and then removed together. Removing
                // by index one at a time would shift the sorted positions after each removal. With
                // rows 1 and 2 selected, removing row 1 first would make the old row 3 become row
                // 2.
                int[] rows = _reportTable.getSelectedRows();

                // Collect all the selected items into an array and remove them from the model
                Object[] selectedItems = new Object[rows.length];
                // View and model rows are the same index because no row sorter is installed on the
                // table.
                for(int i = 0; i < rows.length; i++) { selectedItems[i] = _reportTableModel.getElementAt(rows[i]); }
                _reportTableModel.removeElements(selectedItems);
            }
        }
    }
}
