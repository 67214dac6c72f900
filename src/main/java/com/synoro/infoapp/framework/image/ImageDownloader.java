/*
 * Downloads one image from a URL on a background thread, decodes it scaled down towards the
 * display size, saves it as a PNG at the target file and hands it to a listener on the main
 * thread. download starts a DownloadImageTask; its background step runs downloadImage (fetch
 * bytes, decode, save) and its post-execute step passes the result to onImageDownload. The
 * listener field is the shared state: clearListener nulls it to cancel delivery, and isDone
 * reports true once it is null. onImageDownload clears the listener after every attempt, whether
 * or not it succeeded.
 */
package com.synoro.infoapp.framework.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    private final File _file;
    private final Resources _resources;
    private final URL _url;
    /**
     * Not final so it can be cleared from either side; null means delivery is finished or
     * cancelled.
     */
    private ImageDownloadListener _listener;

    /**
     * Both timeouts are in milliseconds: 10000 is ten seconds to connect, and the 600000 read
     * timeout is ten minutes between reads.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 600000;

    ImageDownloader(URL url, File file, Resources resources, ImageDownloadListener listener) {
        _file = file;
        _listener = listener;
        _resources = resources;
        _url = url;
    }

    public void clearListener() {
        _listener = null;
    }

    /**
     * True once onImageDownload has run or clearListener was called, so an owner can drop this
     * downloader from its list.
     */
    boolean isDone() {
        return _listener == null;
    }

    void download() {
        // The thread-pool executor lets several downloads run in parallel instead of queuing on
        // AsyncTask's default serial executor.
        new DownloadImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the background thread. Any exception or OutOfMemoryError while fetching, decoding or
     * saving gives null, so the listener is not called; a bitmap is only returned after saveBitmap
     * finished without throwing.
     */
    private Bitmap downloadImage() {
        try {
            byte[] downloadedData = getDownloadedData();
            Bitmap bitmap = createBitmapFromByteArray(downloadedData);
            if (bitmap == null) {
                return null;
            }
            saveBitmap(bitmap);
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Runs on the main thread. Exceptions from the listener are swallowed so that clearListener
     * always runs, marking the downloader done even when the bitmap is null or delivery failed.
     */
    private void onImageDownload(Bitmap bitmap) {
        try {
            if (bitmap != null && _listener != null) {
                BitmapDrawable drawable = new BitmapDrawable(_resources, bitmap);
                _listener.onImageDownload(drawable);
            }
        }
        catch (Exception ignored) {
        }
        clearListener();
    }

    /**
     * Reads the whole response body into memory. The finally block closes the buffered stream,
     * then the raw stream, then disconnects, while an IOException from opening or reading still
     * reaches the caller.
     */
    private byte[] getDownloadedData() throws IOException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            connection = (HttpURLConnection) _url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            inputStream = connection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            return createByteArrayFromStream(bufferedInputStream);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private byte[] createByteArrayFromStream(BufferedInputStream bufferedInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies in 16384-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[16 * 1024];
            int bytesRead;
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels; the second decodes at the chosen sample size. It returns null
     * when the bytes are not a decodable image.
     */
    private Bitmap createBitmapFromByteArray(byte[] downloadedData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Get the image dimensions only...
        BitmapFactory.decodeByteArray(downloadedData, 0, downloadedData.length, options);
        options.inSampleSize = calculateInSampleSize(options, getDisplayDimensions(options));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(downloadedData, 0, downloadedData.length, options);
    }

    /**
     * Keeps doubling a power-of-two factor while both halved dimensions still exceed the bounds.
     * Example: a 4000x3000 image on a 1080x1920 portrait display gets bounds of 1920 wide by 1080
     * high; halves are 2000x1500, factor 1 passes (1500>1080, 2000>1920), factor 2 fails (750), so
     * the result is 2 and it decodes at 2000x1500.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, Dimensions displayDimensions) {
        int inSampleSize = 1;
        if ((options.outHeight > displayDimensions.height) || (options.outWidth > displayDimensions.width)) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;
            while (((halfHeight / inSampleSize) > displayDimensions.height) && ((halfWidth / inSampleSize) > displayDimensions.width)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Swaps the display's width and height when the image's orientation differs from the screen's,
     * so sampling compares long side with long side. A square image counts as landscape because
     * outHeight is not greater than outWidth.
     */
    private Dimensions getDisplayDimensions(BitmapFactory.Options options) {
        Dimensions dimensions = new Dimensions();
        DisplayMetrics metrics = _resources.getDisplayMetrics();
        boolean bitmapIsPortrait = (options.outHeight > options.outWidth);
        boolean displayIsPortrait = (metrics.heightPixels > metrics.widthPixels);
        boolean orientationsMatch = (bitmapIsPortrait && displayIsPortrait) || (!bitmapIsPortrait && !displayIsPortrait);
        if (orientationsMatch) {
            dimensions.height = metrics.heightPixels;
            dimensions.width = metrics.widthPixels;
        } else {
            dimensions.height = metrics.widthPixels;
            dimensions.width = metrics.heightPixels;
        }
        return dimensions;
    }

    private void saveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream outStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Write to a temp file first...
            File tmpFile = File.createTempFile("tmp-", "-" + _file.getName(), _file.getParentFile());
            outStream = new FileOutputStream(tmpFile);
            bufferedOutputStream = new BufferedOutputStream(outStream);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            // Closed before the rename so all buffered bytes are in the temp file when it is
            // moved.
            bufferedOutputStream.close();
            // Switch to final file...
            tmpFile.renameTo(_file);
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A static nested class that holds the downloader explicitly, so the task keeps no hidden
     * reference to an enclosing instance.
     */
    private static class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {

        private final ImageDownloader _downloader;

        DownloadImageTask(ImageDownloader downloader) {
            _downloader = downloader;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return _downloader.downloadImage();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            _downloader.onImageDownload(bitmap);
        }
    }

    private static class Dimensions {
        int height;
        int width;
    }
}
