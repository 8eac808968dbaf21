package com.renlalio.metrica.alarms.alarmmanagergui;

import com.renlalio.metrica.alarms.gui.AlarmApplet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the alarm manager as the page does and drives its windows from a test thread.
 */
public class GuiTestSupport
{
  /**
   * Starts a fresh alarm manager, against a fresh alarm service, through the applet.
   */
  public static AlarmManagerFrame start() throws Exception
  {
    if (AlarmManagerApp.getFrame() != null)
      onEdt(() -> AlarmManagerApp.getFrame().dispose());
    onEdt(() -> new AlarmApplet().init());
    return AlarmManagerApp.getFrame();
  }

  public static void onEdt(Runnable task) throws Exception
  {
    SwingUtilities.invokeAndWait(task);
  }

  public static <T> T onEdt(Callable<T> task) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try { result.set(task.call()); } catch (Exception e) { throw new IllegalStateException(e); }
    });
    return result.get();
  }

  /**
   * Runs a task that may open a modal dialog, without waiting for it.
   */
  public static void later(Runnable task)
  {
    SwingUtilities.invokeLater(task);
  }

  /**
   * Waits until every event queued so far, and what it queued, has run.
   */
  public static void idle() throws Exception
  {
    onEdt(() -> { });
    onEdt(() -> { });
  }

  public static JDialog waitForDialog(Predicate<JDialog> match) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      for (Window window : Window.getWindows())
        if (window instanceof JDialog && window.isShowing() && match.test((JDialog)window))
          return (JDialog)window;
      Thread.sleep(50);
    }
    throw new AssertionError("no such dialog is showing");
  }

  /**
   * Waits for a message or confirmation dialog, presses its button, and returns its message.
   */
  public static String answer(String buttonText) throws Exception
  {
    JDialog dialog = waitForDialog(d -> !find(d, JOptionPane.class, p -> true).isEmpty());
    JOptionPane pane = find(dialog, JOptionPane.class, p -> true).get(0);
    press(dialog, buttonText);
    return String.valueOf(pane.getMessage());
  }

  public static void press(Container container, String buttonText) throws Exception
  {
    AbstractButton button = find(container, AbstractButton.class, b -> buttonText.equals(b.getText())).get(0);
    onEdt(() -> button.doClick());
  }

  /**
   * Returns the field that the label starting with the text is for.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Component> T field(Container container, String labelText)
  {
    return (T)find(container, JLabel.class, l -> l.getText().startsWith(labelText)).get(0).getLabelFor();
  }

  public static <T> List<T> find(Container container, Class<T> type, Predicate<T> match)
  {
    List<T> found = new ArrayList<>();
    for (Component component : container.getComponents())
    {
      if (type.isInstance(component) && match.test(type.cast(component)))
        found.add(type.cast(component));
      if (component instanceof Container)
        found.addAll(find((Container)component, type, match));
    }
    return found;
  }
}
