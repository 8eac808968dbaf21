/*
 * Stand-in for the alarm XML binding library: the X.733 parameters of an alarm document.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

/**
 * Makes its seven parameter holders once, final and without setters, so callers change a value
 * through the holder that a getter returns.
 */
public class X733Type implements Serializable {
    private final ParameterValueType _specificProblem = new ParameterValueType();
    private final ParameterValueType _eventType = new ParameterValueType();
    private final ParameterValueType _probableCause = new ParameterValueType();
    private final ParameterValueType _additionalText = new ParameterValueType();
    private final ParameterValueType _monitoredAttribute = new ParameterValueType();
    private final ParameterValueType _managedObjectClass = new ParameterValueType();
    private final ParameterValueType _managedObjectName = new ParameterValueType();

    public ParameterValueType getSpecificProblem() {
        return _specificProblem;
    }

    public ParameterValueType getEventType() {
        return _eventType;
    }

    public ParameterValueType getProbableCause() {
        return _probableCause;
    }

    public ParameterValueType getAdditionalText() {
        return _additionalText;
    }

    public ParameterValueType getMonitoredAttribute() {
        return _monitoredAttribute;
    }

    public ParameterValueType getManagedObjectClass() {
        return _managedObjectClass;
    }

    public ParameterValueType getManagedObjectName() {
        return _managedObjectName;
    }
}
