package com.renlalio.metrica.alarms.alarmmanagergui;

import com.renlalio.metrica.alarms.alarmmanagergui.common.CommonTreeNode;
import com.renlalio.metrica.alarms.gui.AlarmApplet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Starts the alarm manager as the page does and drives its windows from a test thread.
 */
public class GuiTestSupport
{
  /**
   * The first exception that reached no handler on the event thread since it was last raised.
   */
  private static final AtomicReference<Throwable> _edtFailure = new AtomicReference<>();

  static
  {
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> _edtFailure.compareAndSet(null, e));
  }

  /**
   * Starts a fresh alarm manager, against a fresh alarm service, through the applet.
   */
  public static AlarmManagerFrame start() throws Exception
  {
    _edtFailure.set(null);
    if (AlarmManagerApp.getFrame() != null)
      onEdt(() -> AlarmManagerApp.getFrame().dispose());
    onEdt(() -> new AlarmApplet().init());
    return AlarmManagerApp.getFrame();
  }

  /**
   * Runs the task on the event thread and fails the test if an event there threw.
   */
  public static void onEdt(Runnable task) throws Exception
  {
    SwingUtilities.invokeAndWait(task);
    raiseEdtFailure();
  }

  private static void raiseEdtFailure()
  {
    Throwable failure = _edtFailure.getAndSet(null);
    if (failure != null)
      throw new AssertionError("the event thread threw " + failure, failure);
  }

  public static <T> T onEdt(Callable<T> task) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<>();
    onEdt(() -> {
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
      raiseEdtFailure();
      Thread.sleep(50);
    }
    throw new AssertionError("no such dialog is showing");
  }

  /**
   * Waits for a message or confirmation dialog with the button, presses it, waits for the dialog
   * to close, and returns its message.
   */
  public static String answer(String buttonText) throws Exception
  {
    JDialog dialog = waitForDialog(d -> isMessage(d)
                                        && !find(d, AbstractButton.class, b -> buttonText.equals(b.getText())).isEmpty());
    JOptionPane pane = find(dialog, JOptionPane.class, p -> true).get(0);
    pressAndWaitForClose(dialog, buttonText);
    return String.valueOf(pane.getMessage());
  }

  /**
   * Waits for an input dialog, types the text into it and presses OK.
   */
  public static void input(String text) throws Exception
  {
    JDialog dialog = waitForDialog(d -> isMessage(d)
                                        && !find(d, JTextField.class, f -> true).isEmpty());
    onEdt(() -> find(dialog, JTextField.class, f -> true).get(0).setText(text));
    pressAndWaitForClose(dialog, "OK");
  }

  private static void pressAndWaitForClose(JDialog dialog, String buttonText) throws Exception
  {
    press(dialog, buttonText);
    for (int i = 0; i < 200 && dialog.isShowing(); i++)
      Thread.sleep(50);
  }

  /**
   * Returns true for a message, confirmation or input dialog.
   */
  private static boolean isMessage(JDialog dialog)
  {
    return !find(dialog, JOptionPane.class, p -> true).isEmpty();
  }

  public static boolean messageShowing()
  {
    for (Window window : Window.getWindows())
      if (window instanceof JDialog && window.isShowing() && isMessage((JDialog)window))
        return true;
    return false;
  }

  /**
   * Closes the showing message or confirmation dialog through its window, as its close box does.
   */
  public static void close() throws Exception
  {
    JDialog dialog = waitForDialog(d -> isMessage(d));
    later(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
    for (int i = 0; i < 200 && dialog.isShowing(); i++)
      Thread.sleep(50);
  }

  /**
   * Presses the button without waiting, since it may open a modal dialog.
   */
  public static void press(Container container, String buttonText)
  {
    AbstractButton button = find(container, AbstractButton.class, b -> buttonText.equals(b.getText())).get(0);
    later(() -> button.doClick());
  }

  /**
   * Selects the node with the dotted name, whose parents are expanded, without waiting, since the
   * selection may open a modal dialog.
   */
  public static void select(JTree tree, String dotName)
  {
    later(() -> {
      for (int row = 0; row < tree.getRowCount(); row++)
        if (((CommonTreeNode)tree.getPathForRow(row).getLastPathComponent()).toDotConvention().equals(dotName))
          tree.setSelectionRow(row);
    });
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
