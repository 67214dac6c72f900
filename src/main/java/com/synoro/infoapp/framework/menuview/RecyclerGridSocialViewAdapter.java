package com.synoro.infoapp.framework.menuview;

import android.view.LayoutInflater;

import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp2.R;

/**
 * The social media row: items as in the grid, shown by their icon only.
 */
class RecyclerGridSocialViewAdapter extends RecyclerGridViewAdapter {

    RecyclerGridSocialViewAdapter(ImageManager imageManager, LayoutInflater layoutInflater) {
        super(imageManager, layoutInflater, R.layout.grid_social_view_item);
    }
}
