package com.synoro.infoapp.framework.json;

/**
 * Thrown when a section's cached JSON cannot be read or parsed.
 */
public class JSONRetrievalFailureException extends Exception {

    JSONRetrievalFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
