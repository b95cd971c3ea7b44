/*
 * Same as UnsupportedMeasurementTypeException: the no-argument constructor leaves the message an
 * empty string.
 */
package com.quanora.aurora.entity.manager.exceptions;

public class UnsupportedSensorException extends OException {
    public UnsupportedSensorException() {
        super();
        message+=super.getMessage();
    }
    public UnsupportedSensorException(String details) {
        super();
        appendMessage(details);
    }
}
