/*
 * Binding for one label-and-text row layout. It holds the root, which must be a LinearLayout, and
 * the row's two TextViews, found once by id.
 */
package com.synoro.infoapp2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class ActivityDetailTextLineBinding extends ViewDataBinding {
    public final LinearLayout textLine;
    public final TextView label;
    public final TextView text;

    private ActivityDetailTextLineBinding(View root) {
        super(root);
        // The cast throws ClassCastException if the bound view is not a LinearLayout.
        textLine = (LinearLayout) root;
        label = root.findViewById(R.id.label);
        text = root.findViewById(R.id.text);
    }

    public static ActivityDetailTextLineBinding bind(View root) {
        return new ActivityDetailTextLineBinding(root);
    }

    public static ActivityDetailTextLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToRoot) {
        // Inflating with attach false returns the row itself rather than the parent, which is what
        // bind needs; attaching is then done separately. parent must not be null when attachToRoot
        // is true.
        View root = inflater.inflate(R.layout.activity_detail_text_line, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
