/*
 * An e-mail value; ContactButtonCreator opens it as a mailto: address.
 */
package com.synoro.infoapp.framework.detail;

class EmailContactValue extends ContactValue {

    EmailContactValue(final String value, final String label) {
        super(value, label);
    }
}
