/*
 * Wraps a layout whose root view is itself the contact button, so binding casts the root instead
 * of looking up an id.
 */
package com.synoro.infoapp2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class DetailContactButtonBinding extends ViewDataBinding {
    public final Button contactButton;

    private DetailContactButtonBinding(View root) {
        super(root);
        // A root that is not a Button makes this cast throw ClassCastException.
        contactButton = (Button) root;
    }

    public static DetailContactButtonBinding bind(View root) {
        return new DetailContactButtonBinding(root);
    }

    public static DetailContactButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToRoot) {
        // Detached inflation returns the button itself. With attach set to true the inflater would
        // return parent, which the cast in the constructor would reject.
        View root = inflater.inflate(R.layout.detail_contact_button, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
