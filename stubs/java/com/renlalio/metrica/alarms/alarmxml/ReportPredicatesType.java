/*
 * Stand-in for the alarm XML binding library: whether report predicates are active.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class ReportPredicatesType implements Serializable {
    private boolean _active;

    public boolean isActive() {
        return _active;
    }

    public void setActive(boolean active) {
        _active = active;
    }
}
