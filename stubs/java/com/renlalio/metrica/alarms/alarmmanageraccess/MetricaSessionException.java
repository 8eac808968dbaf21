/*
 * Stand-in for the alarm manager access layer's session exception: the session with the server
 * has ended. Written for this project from its callers only.
 */
package com.renlalio.metrica.alarms.alarmmanageraccess;

public class MetricaSessionException extends Exception {
    public MetricaSessionException(String message) {
        super(message);
    }
}
