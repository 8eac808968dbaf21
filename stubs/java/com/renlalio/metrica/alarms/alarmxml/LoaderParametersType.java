/*
 * Stand-in for the alarm XML binding library: the loader parameters section of an alarm document.
 * Getters and setters only; strings start empty.
 */
package com.renlalio.metrica.alarms.alarmxml;

import java.io.Serializable;

public class LoaderParametersType implements Serializable {
    private String _contextName = "";
    private int _ruleset;
    private String _datasourceName = "";
    private String _datasourceVersion = "";

    public String getContextName() {
        return _contextName;
    }

    public void setContextName(String contextName) {
        _contextName = contextName;
    }

    public int getRuleset() {
        return _ruleset;
    }

    public void setRuleset(int ruleset) {
        _ruleset = ruleset;
    }

    public void setDatasourceName(String datasourceName) {
        _datasourceName = datasourceName;
    }

    public void setDatasourceVersion(String datasourceVersion) {
        _datasourceVersion = datasourceVersion;
    }
}
