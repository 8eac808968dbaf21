package com.renlalio.metrica.alarms.alarmmanagergui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The look of the alarm manager GUI: panels and check boxes on a white background.
 */
public class CTTheme
{
  /**
   * Gives the container, and every panel and check box inside it, a white background.
   *
   * @param  container  The container to format.
   */
  public static void formatContainer(Container container)
  {
    container.setBackground(Color.white);
    for (Component component : container.getComponents())
    {
      if (component instanceof JPanel)
        formatContainer((JPanel)component);
      else if (component instanceof JCheckBox)
        component.setBackground(Color.white);
    }
  }
}
