package com.synoro.infoapp.framework.jsonkeys;

/**
 * Thrown when a date is missing from the JSON or cannot be parsed.
 */
public class JSONDateRetrievalException extends Exception {
    public JSONDateRetrievalException(String message) {
        super(message);
    }

    public JSONDateRetrievalException(String message, Throwable cause) {
        super(message, cause);
    }
}
