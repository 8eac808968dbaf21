/*
 * Stand-in for the alarm XML binding library: an alarm template.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

public class AlarmTemplate extends AlarmDocument {
}
