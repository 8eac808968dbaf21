/*
 * Unit tests that pin down UtilFactory's string checks, its dot-to-backslash path conversion and
 * its message lookup, including how each behaves on null, blank, overflowing and non-integer
 * input.
 */
package com.renlalio.metrica.alarms.alarmmanagergui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilFactoryTest
{
  @Test
  public void integerCheckAcceptsExactlyWhatParseIntAccepts()
  {
    assertTrue(UtilFactory.checkStringForIntegerValue("42"));
    assertTrue(UtilFactory.checkStringForIntegerValue("-7"));
    assertFalse(UtilFactory.checkStringForIntegerValue("4.2"));
    assertFalse(UtilFactory.checkStringForIntegerValue(" 4"));
    // 2147483648 is one above Integer.MAX_VALUE, so an out-of-range number must be rejected rather
    // than wrap.
    assertFalse(UtilFactory.checkStringForIntegerValue("2147483648"));
    assertFalse(UtilFactory.checkStringForIntegerValue(""));
    // Null must yield false, not an exception.
    assertFalse(UtilFactory.checkStringForIntegerValue(null));
  }

  @Test
  public void emptyCheckCountsBlanksAsContent()
  {
    assertTrue(UtilFactory.checkStringForEmpty(null));
    assertTrue(UtilFactory.checkStringForEmpty(""));
    // Only null and the zero-length string count as empty, so a single space is content.
    assertFalse(UtilFactory.checkStringForEmpty(" "));
  }

  @Test
  public void dotPathBecomesBackSlashPath()
  {
    // Each "\\" in the literal is one backslash, so the expected text is network\core\LinkDown.
    assertEquals("network\\core\\LinkDown",
                 UtilFactory.convertFromDotToBackSlashSeparatedPath("network.core.LinkDown"));
  }

  @Test
  public void everyMessageIsInTheBundleAndReturnedAsTheSameString()
  {
    // The constant's name is the assertion message, so a failure names the message that is
    // missing.
    for (AlarmManagerGUILog message : AlarmManagerGUILog.values())
      assertFalse(message.name(), UtilFactory.getMessage(message).isEmpty());
    // The == compares references, so the lookup by constant and the lookup by its message name
    // must return the same String instance, not merely equal text.
    assertTrue(UtilFactory.getMessage(AlarmManagerGUILog.BASED_ON)
               == UtilFactory.getMessage(AlarmManagerGUILog.BASED_ON.getMessageName()));
  }
}
