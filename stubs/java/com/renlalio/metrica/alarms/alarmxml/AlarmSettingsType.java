/*
 * Stand-in for the alarm XML binding library: the alarm settings section of an alarm document.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class AlarmSettingsType implements Serializable {
    private final ReportPredicatesType _reportPredicates = new ReportPredicatesType();
    private final UseTrendNotificationType _useTrendNotification = new UseTrendNotificationType();

    public ReportPredicatesType getReportPredicates() {
        return _reportPredicates;
    }

    public UseTrendNotificationType getUseTrendNotification() {
        return _useTrendNotification;
    }
}
