/*
 * Stand-in for the outside library's business exception: a checked failure caused by a request
 * the server refuses, such as an unknown alarm document. Written for this project from its
 * callers only.
 */
package com.renlalio.metrica.cs.util;

public class MetricaBusinessException extends Exception {
    public MetricaBusinessException(String message) {
        super(message);
    }
}
