/*
 * onCreate builds the request, takes an optional title and the gallery array from its content, and
 * hands the readable images to a pager. The pager makes one fragment per image from the image's
 * url_m. The title and the images come from the same content object, whether it is a loaded
 * section or JSON built by OnImageGalleryClickListener.
 */
package com.synoro.infoapp.framework.imagegallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.ActivityImageGalleryBinding;

import java.util.List;

/**
 * Pages through the request's gallery images, one ImageFragment each. The request is a gallery
 * section (by id) or JSON content holding only a gallery array, which has no title.
 */
public class ImageGalleryActivity extends InfoAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure, including a request without a gallery array, closes the screen.
        try {
            super.onCreate(savedInstanceState);
            Request request = getRequest();
            ActivityImageGalleryBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_image_gallery);
            // TITLE.get tolerates a missing title, which is the case for gallery-only content.
            String title = JSONStringKeys.TITLE.get(request.content);
            setTitleAndScreenName(title);
            setupToolbarWithTitle(binding.appBarLayout, title);
            // readGallery drops entries without url_m, so the page count can be lower than the
            // array length. An all-invalid gallery leaves the screen open with no pages.
            List<ImageInfo> images = ImageInfo.readGallery(JSONArrayKeys.GALLERY.getJSONArray(request.content));
            binding.viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images));
        }
        catch (Exception e) {
            finish();
        }
    }

    /**
     * Static, so the adapter keeps no reference to the activity, only the image list.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final List<ImageInfo> _images;

        ImagePagerAdapter(FragmentManager fragmentManager, List<ImageInfo> images) {
            // Only the visible page's fragment is resumed. A state pager adapter also drops
            // fragments that move off screen and recreates them through getItem when they return.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            _images = images;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem builds a new fragment on every call and passes it only the image's url_m
            // string.
            return ImageFragment.newInstance(_images.get(position).getUrlM());
        }

        @Override
        public int getCount() {
            return _images.size();
        }
    }
}
