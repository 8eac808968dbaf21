/*
 * Stand-in for the alarm XML binding library: the reports associated with an alarm definition, by description.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class AssociatedReportsType implements Serializable {
    private String[] _reports = new String[0];

    public String[] getReports() {
        return _reports;
    }

    public void setReports(String[] reports) {
        _reports = reports;
    }
}
