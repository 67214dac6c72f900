/*
 * Collects the views of the detail screen: title, subtitle, image area, and the containers for
 * buttons and texts. It also holds two nested bindings, one for the app bar and one for the map,
 * each built by binding the view found under its include id. It binds an existing view tree only
 * and has no inflate method.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class DetailViewBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBarLayout;
    public final TextView detailTitle;
    public final TextView detailSubtitle;
    public final FrameLayout detailImageContainer;
    public final ImageView detailImage;
    public final LinearLayout detailButtons;
    public final LinearLayout detailTexts;
    public final MapBinding mapLayout;

    private DetailViewBinding(View root) {
        super(root);
        appBarLayout = AppBarLayoutBinding.bind(root.findViewById(R.id.appBarLayout));
        detailTitle = root.findViewById(R.id.detailTitle);
        detailSubtitle = root.findViewById(R.id.detailSubtitle);
        detailImageContainer = root.findViewById(R.id.detailImageContainer);
        detailImage = root.findViewById(R.id.detailImage);
        detailButtons = root.findViewById(R.id.detailButtons);
        detailTexts = root.findViewById(R.id.detailTexts);
        // MapBinding casts the view it receives to FrameLayout, so the view with the mapLayout id
        // must be a FrameLayout.
        mapLayout = MapBinding.bind(root.findViewById(R.id.mapLayout));
    }

    public static DetailViewBinding bind(View root) {
        return new DetailViewBinding(root);
    }
}
