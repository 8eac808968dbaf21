/*
 * Stand-in for the alarm XML binding library: an alarm definition, based on a version of an alarm template.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

public class AlarmDefinition extends AlarmDocument {
    private String _templateName = "";
    private String _templateVersion = "";
    private AssociatedReportsType _associatedReports = new AssociatedReportsType();

    public String getTemplateName() {
        return _templateName;
    }

    public void setTemplateName(String templateName) {
        _templateName = templateName;
    }

    public String getTemplateVersion() {
        return _templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        _templateVersion = templateVersion;
    }

    public AssociatedReportsType getAssociatedReports() {
        return _associatedReports;
    }
}
