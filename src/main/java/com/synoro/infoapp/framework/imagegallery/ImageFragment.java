/*
 * Shows a single image, named by a path passed in the fragment arguments, with a progress bar
 * until the image is ready. newInstance stores the path in the arguments bundle. onCreateView
 * reads it back and hands it to setupImage, which asks an ImageManager for the drawable and either
 * shows it at once or registers a download listener that shows it later. onDestroy clears the
 * listeners held by that same ImageManager.
 */
package com.synoro.infoapp.framework.imagegallery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.synoro.infoapp.framework.image.ImageDownloadListener;
import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp2.databinding.FragmentImageBinding;

public class ImageFragment extends Fragment {

    private static final String BUNDLE_IMAGE_PATH_KEY = "imagePath";
    private ImageManager _imageManager;

    /**
     * The path goes into the arguments bundle rather than a field, so the framework can restore it
     * when it recreates the fragment.
     */
    static ImageFragment newInstance(@NonNull String imagePath) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_IMAGE_PATH_KEY, imagePath);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentImageBinding binding = FragmentImageBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            setupImage(binding.imageView, binding.progressBar1, bundle.getString(BUNDLE_IMAGE_PATH_KEY));
        }
        return binding.getRoot();
    }

    private void setupImage(@NonNull final ImageView imageView, @NonNull final ProgressBar progressBar, String imagePath) {
        // With no path the progress bar stays visible and _imageManager stays null, so onDestroy
        // has nothing to clear.
        if (imagePath == null) return;
        _imageManager = new ImageManager(imageView.getContext());
        // A null drawable means the image is not available yet, so the listener branch is taken.
        Drawable drawable = _imageManager.getDrawable(imagePath);
        if (drawable != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setImageDrawable(drawable);
        } else {
            _imageManager.setOnImageDownloadListener(imagePath, new ImageDownloadListener() {
                @Override
                public void onImageDownload(Drawable d) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageDrawable(d);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_imageManager != null) {
            _imageManager.clearListeners();
        }
    }
}
