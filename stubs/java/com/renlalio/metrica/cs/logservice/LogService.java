/*
 * Stand-in for the outside log service: writes each message, by its name, to java.util.logging.
 */
package com.renlalio.metrica.cs.logservice;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogService {
    private final Logger _logger;

    public LogService(String name) {
        _logger = Logger.getLogger(name);
    }

    public void log(Object message) {
        _logger.info(String.valueOf(message));
    }

    public void log(Object message, Exception e) {
        _logger.log(Level.WARNING, String.valueOf(message), e);
    }

    public void log(Object message, LogMessageParameters parameters) {
        _logger.info(message + " " + parameters);
    }
}
