package com.synoro.infoapp.framework.slider;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp.framework.json.JSONManager;
import com.synoro.infoapp.framework.json.JSONRetrievalFailureException;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.menuview.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Image slider of the grid screen. The slides are the images named in the photo array of the
 * section the activity shows; while started, it turns to the next slide every few seconds.
 */
public class Rotator {
    private static final long SLIDE_INTERVAL = 4000;
    /**
     * The activity's section, as Request reads it: the sectionId extra, or the main menu without
     * one.
     */
    private static final String SECTION_ID_EXTRA = "sectionId";
    private static final int MAIN_MENU_ID = 1;

    private final ViewPager _viewPager;
    private final ImageManager _imageManager;
    private final List<String> _photos;
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final Runnable _turnPage = new Runnable() {
        @Override
        public void run() {
            _viewPager.setCurrentItem((_viewPager.getCurrentItem() + 1) % _photos.size());
            _handler.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public Rotator(AppCompatActivity activity, ViewPager viewPager) {
        _viewPager = viewPager;
        _imageManager = new ImageManager(activity);
        int sectionId = activity.getIntent().getIntExtra(SECTION_ID_EXTRA, MAIN_MENU_ID);
        _photos = readPhotos(new JSONManager(activity), sectionId);
        if (_photos.isEmpty()) {
            viewPager.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new SlideAdapter());
    }

    /**
     * Turning starts only with more than one slide. Calling it again does not speed it up.
     */
    public void start() {
        stop();
        if (_photos.size() > 1) {
            _handler.postDelayed(_turnPage, SLIDE_INTERVAL);
        }
    }

    public void stop() {
        _handler.removeCallbacks(_turnPage);
    }

    public void onDestroy() {
        stop();
        _imageManager.clearListeners();
    }

    /**
     * A section that cannot be read, or has no photo array, gives no slides.
     */
    private static List<String> readPhotos(JSONManager jsonManager, int sectionId) {
        List<String> photos = new ArrayList<>();
        try {
            JSONArray array = JSONArrayKeys.PHOTO.getJSONArray(jsonManager.getJson(sectionId));
            for (int i = 0; i < array.length(); i++) {
                photos.add(array.getString(i));
            }
        } catch (JSONException | JSONRetrievalFailureException ignored) {
        }
        return photos;
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return _photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ImageViewLoader.load(_imageManager, imageView, _photos.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
