/*
 * Stand-in for the alarm XML binding library: the sections that alarm templates and alarm definitions share.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public abstract class AlarmDocument implements Serializable {
    private GeneralType _general = new GeneralType();
    private AlarmStandardMappingType _alarmStandardMapping = new AlarmStandardMappingType();
    private AlarmSettingsType _alarmSettings = new AlarmSettingsType();
    private LoaderParametersType _loaderParameters = new LoaderParametersType();
    private ConstraintsType _constraints = new ConstraintsType();

    public String getAlarmStandard() {
        return "X733";
    }

    public GeneralType getGeneral() {
        return _general;
    }

    public void setGeneral(GeneralType general) {
        _general = general;
    }

    public AlarmStandardMappingType getAlarmStandardMapping() {
        return _alarmStandardMapping;
    }

    public void setAlarmStandardMapping(AlarmStandardMappingType alarmStandardMapping) {
        _alarmStandardMapping = alarmStandardMapping;
    }

    public AlarmSettingsType getAlarmSettings() {
        return _alarmSettings;
    }

    public void setAlarmSettings(AlarmSettingsType alarmSettings) {
        _alarmSettings = alarmSettings;
    }

    public LoaderParametersType getLoaderParameters() {
        return _loaderParameters;
    }

    public void setLoaderParameters(LoaderParametersType loaderParameters) {
        _loaderParameters = loaderParameters;
    }

    public ConstraintsType getConstraints() {
        return _constraints;
    }

    public void setConstraints(ConstraintsType constraints) {
        _constraints = constraints;
    }
}
