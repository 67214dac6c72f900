package com.synoro.infoapp.framework;

/**
 * Thrown when a section's JSON lacks what its screen needs.
 */
public class InvalidSectionException extends Exception {

    public InvalidSectionException(String message) {
        super(message);
    }

    public InvalidSectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
