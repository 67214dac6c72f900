package com.synoro.infoapp.framework.detail;

/**
 * One label/text row of the detail page. Either part may be empty.
 */
class TextLine {
    final String label;
    final String text;

    TextLine(final String label, final String text) {
        this.label = label;
        this.text = text;
    }
}
