/*
 * Runtime exception whose getMessage returns its own message field rather than Throwable's.
 * appendMessage and prependMessage join text with a space, so new OException("x") reports " x".
 */
package com.quanora.aurora.entity.manager.exceptions;

public class OException extends RuntimeException{
    String message = "";
    public static int NO_CHANS_IN_HEADER_ERR = 1;
    public OException() {
        super();
    }
    public OException(String message) {
        super();
        appendMessage(message);
    }
    public OException(String message, Exception e) {
        super(message, e);
        // Needed because getMessage reads the field, not the message passed to super.
        setMessage(message);
        // Message and cause are kept; e's stack trace is also printed here.
        e.printStackTrace();
    }
    public void appendMessage(String details) {
        message = this.getMessage() + " " + details;
    }

    public void prependMessage(String details) {
        message = details + " " + this.getMessage();
    }

    public String getMessage(){
        return message;
    }
    public void setMessage(String message){
        this.message=message;
    }
}
