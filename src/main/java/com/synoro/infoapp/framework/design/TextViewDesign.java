package com.synoro.infoapp.framework.design;

import android.view.View;
import android.widget.TextView;

/**
 * Shows a text in its view; an empty text hides the view.
 */
public class TextViewDesign {

    public void setupView(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
