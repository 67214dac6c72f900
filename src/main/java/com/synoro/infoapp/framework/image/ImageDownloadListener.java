package com.synoro.infoapp.framework.image;

import android.graphics.drawable.Drawable;

/**
 * Receives a downloaded image on the main thread.
 */
public interface ImageDownloadListener {
    void onImageDownload(Drawable drawable);
}
