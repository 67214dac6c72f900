/*
 * Drives ImageGalleryActivity under Robolectric. The first test checks the title and page count
 * when the gallery is opened from a section id and from the detail screen's menu. The second
 * checks that a page whose image is a URL is fetched from the local content server once and stored
 * in the image cache under the SHA-1 hex of that URL. A later gallery then shows that page without
 * another request. A bundled image is shown with no request at all.
 */
package com.synoro.infoapp.framework.imagegallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.synoro.infoapp.framework.CacheManager;
import com.synoro.infoapp.framework.ContentServer;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp.framework.detail.DetailActivity_2;
import com.synoro.infoapp2.R;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {
    private static final String URL = "http://localhost:8000/images/sample.png";

    @Before
    public void unpack() {
        // Runs LoadingActivity through setup before every test, so each test starts only after
        // that activity has been created and resumed.
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    private static ImageGalleryActivity open(Intent intent) {
        return Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
    }

    private static ViewPager pager(ImageGalleryActivity gallery) {
        return gallery.findViewById(R.id.viewPager);
    }

    /** Turns to the page and returns what its image view shows. */
    private static Drawable page(ImageGalleryActivity gallery, int position) {
        ViewPager pager = pager(gallery);
        pager.setCurrentItem(position);
        // Lets the pager's pending fragment work run on the main looper, so the page's view exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The test relies on instantiateItem handing back the fragment the pager already holds for
        // this position, so its view is the one on screen.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return ((ImageView) fragment.requireView().findViewById(R.id.imageView)).getDrawable();
    }

    @Test
    public void opensFromSectionIdAndFromDetailMenu() {
        ImageGalleryActivity gallery = open(new Intent().putExtra("sectionId", 4));
        assertEquals("Photo gallery", gallery.getTitle());
        // The test expects section 4's gallery to hold three images: two bundled ones before the
        // URL image at position 2.
        assertEquals(3, pager(gallery).getAdapter().getCount());

        DetailActivity_2 detail = Robolectric.buildActivity(DetailActivity_2.class,
                new Intent().putExtra("sectionId", 3)).setup().get();
        shadowOf(detail).clickMenuItem(R.id.imageGallery);
        // Robolectric only records the intent the menu click started, so the test opens the
        // gallery from that intent itself.
        gallery = open(shadowOf(detail).getNextStartedActivity());
        assertEquals(2, pager(gallery).getAdapter().getCount());
        assertNotNull(page(gallery, 0));
    }

    @Test
    public void downloadsUrlImageOnceAndShowsItFromCacheAfter() throws Exception {
        try (ContentServer server = new ContentServer(RuntimeEnvironment.getApplication())) {
            server.files.put("/images/sample.png",
                    Files.readAllBytes(Paths.get("stubs/content-server/images/sample.png")));
            ImageGalleryActivity gallery = open(new Intent().putExtra("sectionId", 4));
            // a bundled name shows at once, without a request
            assertNotNull(page(gallery, 0));
            // The request counter stays at zero because the bundled image never touches the
            // server.
            assertEquals(0, server.requests.get());

            // Each poll calls page() again, which idles the looper, so the finished download can
            // set the drawable between polls.
            assertTrue(ContentServer.waitFor(() -> page(gallery, 2) != null));
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(URL.getBytes("UTF-8"));
            // The cache file name is the SHA-1 of the URL's UTF-8 bytes as 40 hex digits.
            // BigInteger(1, …) keeps the value positive, and %040x pads it back to 40 digits, so a
            // digest starting with byte 0x0a still gives a name starting with "0a".
            File cached = new File(new CacheManager(gallery).getImagesDir(),
                    String.format("%040x", new BigInteger(1, sha1)));
            assertTrue(cached.isFile());

            // A fresh gallery shows the URL page while the count stays at 1, so this time the
            // image comes from the cache file.
            assertNotNull(page(open(new Intent().putExtra("sectionId", 4)), 2));
            assertEquals(1, server.requests.get());
        }
    }
}
