package com.synoro.infoapp.framework.menuview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.synoro.infoapp.framework.image.ImageDownloadListener;
import com.synoro.infoapp.framework.image.ImageManager;

/**
 * Shows a named image: a bundled drawable or a cached download at once, any other URL when its
 * download completes.
 */
public class ImageViewLoader {

    /**
     * The name is kept as the view's tag, so a download finishing after the view was reused for
     * another name is not shown.
     */
    public static void load(ImageManager imageManager, final ImageView imageView, final String name) {
        Drawable drawable = imageManager.getDrawable(name);
        imageView.setTag(name);
        imageView.setImageDrawable(drawable);
        if (drawable == null) {
            imageManager.setOnImageDownloadListener(name, new ImageDownloadListener() {
                @Override
                public void onImageDownload(Drawable downloaded) {
                    if (name.equals(imageView.getTag())) {
                        imageView.setImageDrawable(downloaded);
                    }
                }
            });
        }
    }
}
