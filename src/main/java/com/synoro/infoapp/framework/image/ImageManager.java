/*
 * Resolves images by name, using a bundled drawable resource first and otherwise a cached file,
 * and starts downloads for URLs not yet cached. Active downloaders are kept in a list guarded by
 * synchronizing on it. clearListeners cancels delivery for all of them and sets a flag that makes
 * every later download request return null. removeFinishedDownloaders prunes those whose listener
 * has already run. Cache file names come from ImagePathEncoder applied to the URL, so getDrawable
 * and setOnImageDownloadListener look at the same file for the same URL string.
 */
package com.synoro.infoapp.framework.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.synoro.infoapp.framework.CacheManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageManager {

    private final File _directory;
    private final List<ImageDownloader> _downloaders;
    private final ImagePathEncoder _encoder;
    private final String _packageName;
    private final Resources _resources;
    private final Resources.Theme _theme;
    /**
     * Once set by clearListeners it is never reset; it is re-checked inside the lock when a
     * downloader is added.
     */
    private volatile boolean _downloadersCleared;

    private static final String DEFAULT_ICON = "defaulticon";

    public ImageManager(Context context) {
        _downloaders = new ArrayList<>();
        _downloadersCleared = false;
        _encoder = new ImagePathEncoder();
        _directory = new CacheManager(context).getImagesDir();
        _packageName = context.getPackageName();
        _resources = context.getResources();
        _theme = context.getTheme();
    }

    public Drawable getDrawable(String name) {
        String resourceName = name.toLowerCase(Locale.US);
        int drawableId = _resources.getIdentifier(resourceName, "drawable", _packageName);
        try {
            // An id of 0 means no drawable with the lowercased name exists, so the original,
            // non-lowercased name is tried as a cache URL instead.
            return drawableId != 0 ? getResourceDrawable(drawableId) : getCacheDrawable(name);
        }
        catch (OutOfMemoryError e) {
            // Decoding a large bitmap can run out of memory; the caller then gets null as for a
            // missing image.
            return null;
        }
    }

    /**
     * Returns null, with no callback to come, when the file is already cached, the URL is
     * malformed, or clearListeners has run. The download itself starts outside the lock.
     */
    public ImageDownloader setOnImageDownloadListener(String url, ImageDownloadListener listener) {
        File file = getCacheImageFile(url);
        if (!file.exists()) {
            try {
                URL imageUrl = new URL(url);
                ImageDownloader downloader = new ImageDownloader(imageUrl, file, _resources, listener);
                synchronized (_downloaders) {
                    // Checked under the same lock as the clearing loop: a downloader added just
                    // before clearListeners takes the lock is cleared by that loop, and one
                    // arriving after is refused here.
                    if (_downloadersCleared) {
                        downloader.clearListener();
                        return null;
                    }
                    _downloaders.add(downloader);
                }
                downloader.download();
                return downloader;
            }
            catch (MalformedURLException ignored) {
            }
        }
        return null;
    }

    public void clearListeners() {
        _downloadersCleared = true;
        synchronized (_downloaders) {
            for (ImageDownloader downloader : _downloaders) {
                downloader.clearListener();
            }
            _downloaders.clear();
        }
    }

    public void removeFinishedDownloaders() {
        synchronized (_downloaders) {
            // Done downloaders are collected first and removed afterwards so the list is not
            // changed while it is being iterated.
            List<ImageDownloader> downloadersToRemove = new ArrayList<>();
            for (ImageDownloader downloader : _downloaders) {
                if (downloader.isDone()) {
                    downloadersToRemove.add(downloader);
                }
            }
            for (ImageDownloader downloader : downloadersToRemove) {
                _downloaders.remove(downloader);
            }
        }
    }

    public boolean isNonDefaultIconImage(String imageName) {
        // Example: "" and "DefaultIcon" both give false; any other non-empty name gives true.
        return ((imageName.length() > 0) && (!DEFAULT_ICON.equals(imageName.toLowerCase(Locale.US))));
    }

    private Drawable getResourceDrawable(int drawableId) {
        try {
            return ResourcesCompat.getDrawable(_resources, drawableId, _theme);
        }
        catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private Drawable getCacheDrawable(String url) {
        File file = getCacheImageFile(url);
        // A cached file is decoded at full size, without the sampling used when it was downloaded.
        return file.exists() ? new BitmapDrawable(_resources, BitmapFactory.decodeFile(file.getAbsolutePath())) : null;
    }

    private File getCacheImageFile(String url) {
        String fileName = _encoder.getFileName(url);
        return new File(_directory, fileName);
    }
}
