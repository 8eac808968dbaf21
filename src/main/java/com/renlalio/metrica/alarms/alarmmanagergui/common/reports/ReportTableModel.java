package com.renlalio.metrica.alarms.alarmmanagergui.common.reports;

import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * Table model holding the report mappings.
 */
public class ReportTableModel extends AbstractTableModel
{
    /**
     * Placeholder keywords left for a source-control tool to fill in; the value is never read in
     * this class.
     */
    public static final String SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";

    //-----------------
    // Private Members
    //-----------------
    private TreeSet _reportMappings;
    private boolean hasChanged;
    
    //----------------------
    //  Table Datamembers
    //----------------------
    private String[] _columns;
    
    /**
     * Constructor.
     */
    public ReportTableModel()
    {
        // A TreeSet keeps the mappings sorted and without duplicates, so a row number is a
        // position in sorted order, not in insertion order. Mappings must be mutually comparable
        // or add throws ClassCastException.
        _reportMappings = new TreeSet();
        hasChanged = false;
        
        // Init table columns
        _columns = new String[1];
        _columns[0] = UtilFactory.getMessage(AlarmManagerGUILog.REPORT_TAB_DESCRIPTION);
    }
    
    /**
     * Gets the number of rows/mappings.
     */
    public int getRowCount() 
    {
        return _reportMappings.size();
    }

    /**
     * Gets the number of columns.
     */
    public int getColumnCount() 
    {
        return _columns.length;
    }

    /**
     * Returns the value at the specified row and column.
     */
    public Object getValueAt(int row, int column) 
    {
        // Rows outside the range give an empty string instead of throwing.
        if(row >= 0 && row < getRowCount())
            return _reportMappings.toArray()[row];
            
        else
            return "";
    }

    /**
     * Returns the element at the specified row.
     */
    public Object getElementAt(int row) 
    {
        // Rows at or past the end give null.
        if(row >= _reportMappings.size())
            return null;
            
        return _reportMappings.toArray()[row];
    }

    /**
     * Returns the name of the column designated by the parameter.
     */
    public String getColumnName(int col) 
    {
        return _columns[col];
    }

    /**
     * Returns whether the cell at row, col is editable.
     */
    public boolean isCellEditable(int row, int col) 
    {
        return false;
    }

    /**
     * Returns the class type of the data rendered in each column.
     */
    public synchronized Class getColumnClass(int column) 
    {
        // Row 0 decides the class for the whole column. On an empty table getValueAt returns "",
        // so the column class is String.
        return getValueAt(0,column).getClass();
    }

    /**
     * Adds a report mapping to the table.
     */
    public void addElement(Object reportMapping) 
    {
        _reportMappings.add(reportMapping);
        // The flag is set even when an equal mapping was already present and the set did not
        // change.
        hasChanged = true;
        fireTableDataChanged();
    }

    /**
     * Returns true if contains a report mapping with provided 
     * description.
     */
    public boolean contains(String description) 
    {
        return (findElement(description) != null);
    }

    /**
     * Looks up the report mapping with the provided description.
     * Returns null when there is none.
     */
    public Object findElement(String description) 
    {
        for(Object mapping : _reportMappings) {
            if(mapping.toString().equals(description))
                return mapping;
        }
        return null;
    }

    /**
     * Removes all existing rows and report mappings, replaces them
     * with the provided ones and clears the changed flag.
     * 
     * Note: this method is aimed for saved mappings bulk initialization
     */
    public void resetElements(Object[] reportMappings) 
    {
        // Loading saved mappings replaces all rows and clears the changed flag, so a freshly
        // loaded table counts as unchanged.
        _reportMappings.clear();

        // Add all report mappings into a tree
        for(int i=0; i < reportMappings.length; i++) { 
            _reportMappings.add(reportMappings[i]);
        }

        hasChanged = false;
        fireTableDataChanged();
    }
    
    /**
     * Removes the provided report mapping and marks the model as changed.
     */
    public void removeElement(Object mapping) 
    {
        // The model is marked changed even if the mapping was not present.
        _reportMappings.remove(mapping);
        hasChanged = true;
        fireTableDataChanged();
    }

    /**
     * Removes the provided report mappings and marks the model as changed.
     */
    public void removeElements(Object[] mappings) 
    {
        for(int i=0; i < mappings.length; i++) { _reportMappings.remove(mappings[i]); }

        hasChanged = true;
        fireTableDataChanged();
    }

    /**
     * Returns true if the report mappings have been modified. Returns false otherwise
     */
    public boolean hasChanged() 
    {
        return hasChanged;
    }

}
