/*
 * Checks the image store and the error display. Common images load by file name, and
 * ExceptionHandler shows a message box for a system error but none for a business error. An
 * ExceptionDlg is also created, shown and disposed on the event thread.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.util;

import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.answer;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.idle;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.later;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.messageShowing;
import static com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlalio.metrica.alarms.alarmmanagergui.GuiTestSupport;
import com.renlalio.metrica.cs.util.MetricaBusinessException;
import com.renlalio.metrica.cs.util.MetricaSystemException;

import org.junit.Test;

public class ErrorsAndImagesTest
{
  @Test
  public void commonImagesLoadAndAMissingImageGivesNull()
  {
    AlarmManagerGUIImageStore store = AlarmManagerGUIImageStore.getInstance();
    // new.png is found as a common image 16 pixels wide, but getImage does not find the same name.
    assertEquals(16, store.getCommonImage("new.png").getIconWidth());
    assertNull(store.getImage("new.png"));
  }

  @Test
  public void systemErrorsAreShownAndBusinessErrorsOnlyLogged() throws Exception
  {
    GuiTestSupport.start();
    // showException is posted with later and the GUI is settled before the check, so a message box
    // would already be up if one had been raised.
    later(() -> ExceptionHandler.showException(new MetricaBusinessException("refused")));
    idle();
    assertFalse(messageShowing());

    later(() -> ExceptionHandler.showException(new MetricaSystemException("service down")));
    // The system error's message becomes the text of the box.
    assertEquals("service down", answer("OK"));

    // Created and shown through onEdt, and disposed at the end so that the window does not outlive
    // the test.
    ExceptionDlg dialog = onEdt(() -> new ExceptionDlg());
    onEdt(() -> dialog.setVisible(true));
    assertTrue(dialog.isShowing());
    onEdt(() -> dialog.dispose());
  }
}
