/*
 * Stand-in for the alarm XML binding library: the mapping of an alarm document onto its alarm standard.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class AlarmStandardMappingType implements Serializable {
    private final X733Type _x733 = new X733Type();

    public X733Type getX733() {
        return _x733;
    }
}
