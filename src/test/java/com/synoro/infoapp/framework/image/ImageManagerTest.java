/*
 * Checks that ImageManager hands no drawable to a listener in three cases. A string that is not a
 * URL gets no downloader. A download of a file the local content server does not hold ends without
 * delivering. A download still pending when clearListeners runs delivers nothing, and a
 * registration made after the clear returns null. Only "/a.png" is served, so "missing.png" is the
 * failing download.
 */
package com.synoro.infoapp.framework.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;

import com.synoro.infoapp.framework.CacheManager;
import com.synoro.infoapp.framework.ContentServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {
    private static final String BASE = "http://localhost:8000/";

    @Test
    public void startsOrDeliversNothingWhenItMustNot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new CacheManager(app).getImagesDir().mkdirs();
        ImageManager manager = new ImageManager(app);
        List<Drawable> delivered = new ArrayList<>();
        try (ContentServer server = new ContentServer(app)) {
            server.files.put("/a.png", Files.readAllBytes(Paths.get("stubs/content-server/images/sample.png")));
            assertNull(manager.setOnImageDownloadListener("not a url", delivered::add));

            ImageDownloader failed = manager.setOnImageDownloadListener(BASE + "missing.png", delivered::add);
            // The failed download must be done before the listeners are cleared, so that its
            // outcome cannot mix with the cleared-listener case.
            assertTrue(ContentServer.waitFor(failed::isDone));

            assertNotNull(manager.setOnImageDownloadListener(BASE + "a.png", delivered::add));
            manager.clearListeners();
            assertNull(manager.setOnImageDownloadListener(BASE + "b.png", delivered::add));
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // The two expected requests are "missing.png" and "a.png", so "b.png" never reaches
            // the server. Once no pool thread is active, the background work for "a.png" has ended
            // and only its main-thread result can still be pending.
            assertTrue(ContentServer.waitFor(() -> server.requests.get() == 2 && pool.getActiveCount() == 0));
            // Runs everything posted to the main looper, so any pending delivery would reach the
            // list before the emptiness check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(delivered.isEmpty());
        }
    }
}
