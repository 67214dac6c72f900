package com.synoro.infoapp2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class MapBinding extends ViewDataBinding {
    public final FrameLayout mapHolder;
    public final TextView mapNotAvailable;

    private MapBinding(View root) {
        super(root);
        // mapHolder is the layout's root: an <include> with an id gives the root that id instead.
        mapHolder = (FrameLayout) root;
        mapNotAvailable = root.findViewById(R.id.mapNotAvailable);
    }

    public static MapBinding bind(View root) {
        return new MapBinding(root);
    }
}
