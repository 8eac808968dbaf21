/*
 * Stand-in for the alarm service's document summary: an alarm document's ID, its context and its
 * stored versions, newest first.
 */
package com.renlalio.metrica.alarms.alarmservice.server;

import java.io.Serializable;

public class AlarmDocumentSummary implements Serializable {
    public String alarmID;
    public String contextName;
    public AlarmDocumentVersion[] documentVersions;

    public AlarmDocumentSummary(String alarmID, String contextName, AlarmDocumentVersion[] documentVersions) {
        this.alarmID = alarmID;
        this.contextName = contextName;
        this.documentVersions = documentVersions;
    }
}
