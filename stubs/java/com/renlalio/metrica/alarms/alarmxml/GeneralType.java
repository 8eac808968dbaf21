/*
 * Stand-in for the alarm XML binding library: the general section of an alarm document.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

/**
 * Keeps five strings of an alarm's general section; each setter stores its argument unchecked, so
 * passing null replaces the empty default with null.
 */
public class GeneralType implements Serializable {
    private String _alarmDescription = "";
    private String _keyPerformanceIndicator = "";
    private String _mappedReportName = "";
    private String _mappedReportID = "";
    private String _mappedReportFolderName = "";

    public String getAlarmDescription() {
        return _alarmDescription;
    }

    public void setAlarmDescription(String alarmDescription) {
        _alarmDescription = alarmDescription;
    }

    public String getKeyPerformanceIndicator() {
        return _keyPerformanceIndicator;
    }

    public void setKeyPerformanceIndicator(String keyPerformanceIndicator) {
        _keyPerformanceIndicator = keyPerformanceIndicator;
    }

    public String getMappedReportName() {
        return _mappedReportName;
    }

    public void setMappedReportName(String mappedReportName) {
        _mappedReportName = mappedReportName;
    }

    public String getMappedReportID() {
        return _mappedReportID;
    }

    public void setMappedReportID(String mappedReportID) {
        _mappedReportID = mappedReportID;
    }

    public String getMappedReportFolderName() {
        return _mappedReportFolderName;
    }

    public void setMappedReportFolderName(String mappedReportFolderName) {
        _mappedReportFolderName = mappedReportFolderName;
    }
}
