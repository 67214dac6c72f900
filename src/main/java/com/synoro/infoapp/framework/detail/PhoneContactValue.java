/*
 * A phone number; ContactButtonCreator opens it in the dialer.
 */
package com.synoro.infoapp.framework.detail;

class PhoneContactValue extends ContactValue {

    PhoneContactValue(final String value, final String label) {
        super(value, label);
    }
}
