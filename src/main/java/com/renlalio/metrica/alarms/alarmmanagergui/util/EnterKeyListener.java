package com.renlalio.metrica.alarms.alarmmanagergui.util;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Makes Enter press the default button of the field's root pane. Where there is none, Enter moves
 * the focus to the next field. One instance is shared by all fields.
 */
public class EnterKeyListener extends KeyAdapter
{
  private static final EnterKeyListener _instance = new EnterKeyListener();

  public static EnterKeyListener getInstance()
  {
    return _instance;
  }

  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ENTER)
      return;

    Component field = (Component)e.getSource();
    JRootPane rootPane = SwingUtilities.getRootPane(field);
    JButton defaultButton = (rootPane == null) ? null : rootPane.getDefaultButton();
    if (defaultButton != null)
      defaultButton.doClick();
    else
      field.transferFocus();
    e.consume();
  }
}
