/*
 * Stand-in for the alarm XML binding library: the constraints section of an alarm document.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class ConstraintsType implements Serializable {
    private int _validity;
    private int _stability;
    private int _stabilityPercentage;
    private int _autoClearTimeout;

    public int getValidity() {
        return _validity;
    }

    public void setValidity(int validity) {
        _validity = validity;
    }

    public int getStability() {
        return _stability;
    }

    public void setStability(int stability) {
        _stability = stability;
    }

    public int getStabilityPercentage() {
        return _stabilityPercentage;
    }

    public void setStabilityPercentage(int stabilityPercentage) {
        _stabilityPercentage = stabilityPercentage;
    }

    public int getAutoClearTimeout() {
        return _autoClearTimeout;
    }

    public void setAutoClearTimeout(int autoClearTimeout) {
        _autoClearTimeout = autoClearTimeout;
    }
}
