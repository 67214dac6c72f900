package com.synoro.infoapp.framework;

/**
 * Thrown when the launch extras name no readable section.
 */
public class RequestBuildFailureException extends Exception {

    RequestBuildFailureException(String message) {
        super(message);
    }

    RequestBuildFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
