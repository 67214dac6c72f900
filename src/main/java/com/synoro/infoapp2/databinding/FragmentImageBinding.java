/*
 * Binds the image view and the progress bar of the image fragment layout.
 */
package com.synoro.infoapp2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class FragmentImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar1;

    private FragmentImageBinding(View root) {
        super(root);
        imageView = root.findViewById(R.id.imageView);
        progressBar1 = root.findViewById(R.id.progressBar1);
    }

    public static FragmentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Unlike the other bindings, inflate passes attachToRoot straight to the inflater. When it
        // is true the inflater returns parent, so the views are then looked up under parent
        // instead of under the new layout.
        return bind(inflater.inflate(R.layout.fragment_image, parent, attachToRoot));
    }

    public static FragmentImageBinding bind(View root) {
        return new FragmentImageBinding(root);
    }
}
