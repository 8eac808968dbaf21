/*
 * Unit tests of the key listeners used on text fields, run on hand-made KeyEvents without showing
 * any window. kept sends each character as a KEY_TYPED event and keeps those the listener does not
 * consume, which shows what the ID and name filters let through. Other cases cover the tooltip
 * listener and the Enter key handler.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.ui.CTTextTooltipListener;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class KeyListenersTest
{
  @Test
  public void idFieldTakesLettersDigitsUnderscoreHyphenAndBackspace()
  {
    // Period, space, an accented letter and slash are consumed, while backspace passes so deleting
    // still works.
    assertEquals("aZ09_-\b", kept(new IDKeyListener(), "aZ09_-\b. é/"));
  }

  @Test
  public void nameFieldAlsoTakesPeriodAndSpace()
  {
    // Same input as the ID filter, and only period and space are treated differently.
    assertEquals("aZ09_-\b. ", kept(new NameKeyListener(), "aZ09_-\b. é/"));
  }

  @Test
  public void tooltipFollowsTheTextOfTextFieldsAndAreasOnly()
  {
    CTTextTooltipListener listener = new CTTextTooltipListener();
    JTextField field = new JTextField("alarm");
    JTextArea area = new JTextArea("two\nlines");
    JButton button = new JButton("button");
    // Each of the three key methods copies the text of a text field or area into its tooltip, line
    // break included, while the button gets no tooltip.
    listener.keyReleased(event(field, 'm'));
    listener.keyTyped(event(area, 's'));
    listener.keyPressed(event(button, 'n'));

    assertEquals("alarm", field.getToolTipText());
    assertEquals("two\nlines", area.getToolTipText());
    assertNull(button.getToolTipText());
  }

  @Test
  public void enterPressesTheDefaultButtonOfTheFieldsRootPane()
  {
    JTextField field = new JTextField();
    JButton button = new JButton("OK");
    int[] pressed = {0};
    button.addActionListener(e -> pressed[0]++);
    JRootPane rootPane = new JRootPane();
    rootPane.getContentPane().add(field);
    rootPane.getContentPane().add(button);
    rootPane.setDefaultButton(button);
    // Enter in a field inside the root pane clicks that pane's default button once and consumes
    // the event.
    KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    EnterKeyListener.getInstance().keyPressed(enter);

    assertEquals(1, pressed[0]);
    assertTrue(enter.isConsumed());
  }

  private static String kept(KeyAdapter listener, String typed)
  {
    StringBuilder kept = new StringBuilder();
    for (char c : typed.toCharArray())
    {
      // A fresh field for each character keeps the events independent of one another.
      KeyEvent event = event(new JTextField(), c);
      listener.keyTyped(event);
      if (!event.isConsumed())
        kept.append(c);
    }
    return kept.toString();
  }

  private static KeyEvent event(Component source, char c)
  {
    // A KEY_TYPED event must carry VK_UNDEFINED as its key code, with the character as its key
    // char.
    return new KeyEvent(source, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
  }
}
