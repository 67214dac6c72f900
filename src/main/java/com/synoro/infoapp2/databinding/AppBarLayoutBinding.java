/*
 * Binding for the shared app bar layout, holding only its Toolbar. Other bindings build it over
 * their appBarLayout view, so every screen reaches the toolbar the same way.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class AppBarLayoutBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    private AppBarLayoutBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static AppBarLayoutBinding bind(View root) {
        return new AppBarLayoutBinding(root);
    }
}
