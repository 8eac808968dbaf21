/*
 * Stand-in for the alarm service's version record: one stored version of an alarm document, and
 * whether it is the active one.
 */
package com.renlalio.metrica.alarms.alarmservice.server;

import java.io.Serializable;

public class AlarmDocumentVersion implements Serializable {
    public String versionID;
    public boolean active;

    public AlarmDocumentVersion(String versionID, boolean active) {
        this.versionID = versionID;
        this.active = active;
    }
}
