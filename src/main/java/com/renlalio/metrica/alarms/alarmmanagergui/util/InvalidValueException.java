package com.renlalio.metrica.alarms.alarmmanagergui.util;

/**
 * Thrown when a tab is unloaded and one of its fields holds a value that is not allowed. The
 * message tells the user which field and why.
 */
public class InvalidValueException extends Exception
{
  public InvalidValueException(String message)
  {
    super(message);
  }
}
