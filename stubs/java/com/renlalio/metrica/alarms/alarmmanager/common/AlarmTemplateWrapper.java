/*
 * Stand-in for the alarm manager library's template wrapper: holds the alarm template that the
 * template view shows. A new one has every section present and its name as specific problem.
 */
package com.renlalio.metrica.alarms.alarmmanager.common;

import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;

public class AlarmTemplateWrapper {
    private final AlarmTemplate _alarmTemplate;

    /**
     * A new template. Its context is kept by the template's document summary, not by the template.
     */
    public AlarmTemplateWrapper(String contextName, String alarmName) {
        this(new AlarmTemplate());
        _alarmTemplate.getAlarmStandardMapping().getX733().getSpecificProblem().setParameterValue(alarmName);
    }

    public AlarmTemplateWrapper(AlarmTemplate alarmTemplate) {
        _alarmTemplate = alarmTemplate;
    }

    public AlarmTemplate getAlarmTemplate() {
        return _alarmTemplate;
    }
}
