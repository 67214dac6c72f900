/*
 * Binding for the image gallery layout. It holds the app bar, whose toolbar is reached through a
 * nested binding, and the ViewPager that shows the images, both found once by id.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.synoro.infoapp2.R;

public class ActivityImageGalleryBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBarLayout;
    public final ViewPager viewPager;

    private ActivityImageGalleryBinding(View root) {
        super(root);
        appBarLayout = AppBarLayoutBinding.bind(root.findViewById(R.id.appBarLayout));
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static ActivityImageGalleryBinding bind(View root) {
        return new ActivityImageGalleryBinding(root);
    }
}
