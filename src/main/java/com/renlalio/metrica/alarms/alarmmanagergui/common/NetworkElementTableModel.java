package com.renlalio.metrica.alarms.alarmmanagergui.common;

import com.renlalio.metrica.alarms.alarmmanagergui.util.AlarmManagerGUILog;
import com.renlalio.metrica.alarms.alarmmanagergui.util.UtilFactory;

import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * This class is the TableModel implementation that is used for the
 * Network Elements list of the Alarm GUI.
 */
public class NetworkElementTableModel extends AbstractTableModel {
  /**
   * Elements must be mutually comparable. Rows appear in sorted order, and duplicates are stored
   * once.
   */
  private TreeSet _networkElements = new TreeSet();
  private String[] _columns =
    {
      UtilFactory.getMessage(
        AlarmManagerGUILog.DESCRIPTION.getMessageName())
    };
  public static final String SOURCE_VERSION_INFO = "%Z% %M% %I% %G% %Z%";

  /**
   * Returns the number of network elements in the table model.
   *
   * @return The number of network elements in the table model.
   */
  public int getRowCount() {
    return _networkElements.size();
  }

  /**
   * Returns the constant value for the one column in this table.
   *
   * @return The number of columns described in the "_columns" private
   *         member of this class.
   */
  public int getColumnCount() {
    return _columns.length;
  }

  /**
   * Get the value for the specified position in the table model.
   *
   * @param row    position in the table's row.
   * @param column position in the table's column.
   *
   * @return The Object representation of the data at that table cell.
   */
  public Object getValueAt(int row, int column) {
    Object obj = null;

    // Rows at or past the end give null. A negative row still reaches toArray and throws.
    if (row >= _networkElements.size()) {
      return null;
    }

    // The column is matched by its header text, so only the DESCRIPTION column yields a value.
    if (getColumnName(column).equals(UtilFactory.getMessage(AlarmManagerGUILog
                                                                             .DESCRIPTION.getMessageName()))) {
      // The set is copied to an array for each cell, so each read costs time proportional to the
      // row count.
      obj = _networkElements.toArray()[row];
    }

    return obj;
  }

  /**
   * Get the element in a list at the position specified by 'row'.
   * 
   * @param row  Position in a list to get the element for.
   *
   * @return Element of a list at the row position.
   */
  public Object getElementAt(int row) {
    if (row >= _networkElements.size()) {
      return null;
    }

    return _networkElements.toArray()[row];
  }

  /**
   * Return the column name for 'col'.
   *
   * @param col  Position in the table's column count.
   *
   * @return A string with the description of the column.
   */
  public String getColumnName(int col) {
    return _columns[col];
  }

  /**
   * Can the specified element of the table model be edited.
   *
   * @param row Position in the table's row.
   * @param col Position in the table's column.
   *
   * @return false (can't modify this table).
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Get the Class of the element held at the specified column position
   * in the first row.
   *
   * @param column Position in the table's column.
   *
   * @return Object - the Class definition of the column.
   */
  public synchronized Class getColumnClass(int column) {
    // Needs at least one element, because row 0 supplies the class for every column.
    return getValueAt(0, column).getClass();
  }

  /**
   * Add a new Network Element to the model,
   * and call fireTableDataChanged().
   *
   * @param networkElement Object to be added to the table in sorted
   *                       order.
   */
  public void addElement(Object networkElement) {
    _networkElements.add(networkElement);
    fireTableDataChanged();
  }

  /**
   * Replace the Network Elements of the model with the given ones,
   * and call fireTableDataChanged().
   * 
   * @param networkElements New network elements for the model.
   */
  public void resetElements(Object[] networkElements) {
    // The table is notified once, after all elements are in place, not per element.
    _networkElements.clear();

    for (int i = 0; i < networkElements.length; ++i) {
      _networkElements.add(networkElements[i]);
    }

    fireTableDataChanged();
  }

  /**
   * This method removes the specified Network Element from the model.
   * 
   * @param networkElement Object to be removed from the table.
   */
  public void removeElement(Object networkElement) {
    _networkElements.remove(networkElement);
    fireTableDataChanged();
  }

  /**
   * Remove the network elements specified from the model.
   * 
   * @param networkElements  Descriptor(s) for the Element to be removed
   *                         from the model.
   */
  public void removeElements(Object[] networkElements) {
    // Elements not in the model are ignored, and a single change event covers the whole batch.
    for (int i = 0; i < networkElements.length; ++i) {
      _networkElements.remove(networkElements[i]);
    }

    fireTableDataChanged();
  }
}
