package com.synoro.infoapp.framework.detail;

/**
 * A contact value (phone number, e-mail, web or postal address) with its optional label.
 */
abstract class ContactValue {
    final String value;
    final String label;

    ContactValue(final String value, final String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * The label, or the value itself when the label is empty.
     */
    String getButtonText() {
        return label.length() > 0 ? label : value;
    }
}
