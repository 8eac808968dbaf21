/*
 * Stand-in for the outside log service's message parameters: the values that fill in a logged
 * message.
 */
package com.renlalio.metrica.cs.logservice;

import java.util.Arrays;

public class LogMessageParameters {
    private final String[] _parameters;

    public LogMessageParameters(String... parameters) {
        _parameters = parameters;
    }

    public String toString() {
        return Arrays.toString(_parameters);
    }
}
