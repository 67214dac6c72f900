/*
 * A web address; ContactButtonCreator opens it as a full URI.
 */
package com.synoro.infoapp.framework.detail;

class WebContactValue extends ContactValue {

    WebContactValue(final String value, final String label) {
        super(value, label);
    }
}
