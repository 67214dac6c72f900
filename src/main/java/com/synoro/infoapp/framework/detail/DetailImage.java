package com.synoro.infoapp.framework.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.synoro.infoapp.framework.image.ImageManager;

/**
 * Shows the section's detail image. The container is inflated hidden and is shown only once there
 * is a drawable: the bundled or cached image at once, else the downloaded one when it arrives.
 */
class DetailImage {
    private final View _container;
    private final ImageView _imageView;

    DetailImage(final ImageView imageView, final View container) {
        _container = container;
        _imageView = imageView;
    }

    void setUpImage(final DetailSection section, final ImageManager imageManager) {
        final String image = section.getDetailImage();
        final Drawable drawable = imageManager.getDrawable(image);
        if (drawable != null) {
            show(drawable);
        } else {
            // A failed download never calls back, so the container then stays hidden.
            imageManager.setOnImageDownloadListener(image, this::show);
        }
    }

    private void show(final Drawable drawable) {
        _imageView.setImageDrawable(drawable);
        _container.setVisibility(View.VISIBLE);
    }
}
