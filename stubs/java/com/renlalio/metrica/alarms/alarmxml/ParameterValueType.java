/*
 * Stand-in for the alarm XML binding library: one X.733 parameter and its value.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class ParameterValueType implements Serializable {
    private String _parameterValue = "";

    public String getParameterValue() {
        return _parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        _parameterValue = parameterValue;
    }
}
