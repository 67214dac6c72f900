/*
 * Binds the views of a grid screen by id under an already inflated root: an animated container,
 * the content grid, a divider, a second grid for social media, and a pager. A view missing from
 * the layout stays null, because findViewById returns null for an id it cannot find.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synoro.infoapp2.R;

public class GridViewBinding extends ViewDataBinding {
    public final LinearLayout animatedView;
    public final RecyclerView contentRecyclerView;
    public final View divider;
    public final RecyclerView gridSocialMediaView;
    public final ViewPager viewPager;

    private GridViewBinding(View root) {
        super(root);
        animatedView = root.findViewById(R.id.animatedView);
        contentRecyclerView = root.findViewById(R.id.contentRecyclerView);
        divider = root.findViewById(R.id.divider);
        gridSocialMediaView = root.findViewById(R.id.gridSocialMediaView);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public static GridViewBinding bind(View root) {
        return new GridViewBinding(root);
    }
}
