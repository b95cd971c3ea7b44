/*
 * OException subtype; the detail constructor adds a leading space, so "x" becomes " x".
 */
package com.quanora.aurora.entity.manager.exceptions;

public class UnsupportedMeasurementTypeException extends OException {
    public UnsupportedMeasurementTypeException() {
        super();
        message+=super.getMessage();
    }
    public UnsupportedMeasurementTypeException(String details) {
        super();
        appendMessage(details);
    }
}
