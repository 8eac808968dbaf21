/*
 * Stand-in for the outside library's system exception: an unchecked failure that no user action
 * can recover from. Written for this project from its callers only.
 */
package com.renlalio.metrica.cs.util;

public class MetricaSystemException extends RuntimeException {
    public MetricaSystemException(String message) {
        super(message);
    }

    public MetricaSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
