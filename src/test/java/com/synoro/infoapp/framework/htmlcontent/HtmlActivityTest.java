/*
 * Tests the HTML screen under Robolectric. After the loading activity runs before each test, open
 * starts the screen for a section id and runs the main looper. The tests check the page loaded
 * into the web view, which titles and toolbar title show, the gallery menu item, and that a
 * section without html closes the screen.
 */
package com.synoro.infoapp.framework.htmlcontent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.synoro.infoapp.framework.CacheManager;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp.framework.json.JSONManager;
import com.synoro.infoapp2.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Before
    public void unpack() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    private static HtmlActivity open(int sectionId) {
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("sectionId", sectionId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    private static void assertShown(HtmlActivity html, String title, String subtitle, String toolbarTitle,
                                    boolean galleryItem) {
        TextView titleView = html.findViewById(R.id.title);
        TextView subtitleView = html.findViewById(R.id.subtitle);
        Toolbar toolbar = html.findViewById(R.id.toolbar);
        // A hidden view is read as null, so a null expectation means the view is not shown.
        assertEquals(title, titleView.isShown() ? titleView.getText().toString() : null);
        assertEquals(subtitle, subtitleView.isShown() ? subtitleView.getText().toString() : null);
        assertEquals(toolbarTitle, toolbar.getTitle() == null ? null : toolbar.getTitle().toString());
        assertEquals(galleryItem, toolbar.getMenu().findItem(R.id.imageGallery).isVisible());
    }

    @Test
    public void showsTemplatePageTitlesAndGalleryItem() throws Exception {
        HtmlActivity html = open(6);
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // The base URL points into the app's assets, so relative links in the HTML resolve against
        // that asset folder.
        assertEquals("file:///android_asset/AppResources/html/", page.baseUrl);
        String body = new JSONManager(html).getJson(6).getString("html");
        // The page is the section's html field from the JSON manager, formatted into the
        // html_template string resource.
        assertEquals(html.getString(R.string.html_template, body), page.data);
        assertShown(html, "About the town", "History and sights", null, true);
        // Section 11 shows neither title view and puts its title in the toolbar instead, with the
        // gallery item hidden.
        assertShown(open(11), null, null, "Opening hours", false);
    }

    @Test
    public void invalidSectionClosesTheScreen() throws Exception {
        File json = new File(new CacheManager(RuntimeEnvironment.getApplication()).getJsonDir(), "99.json");
        // Writing 99.json into the cache's JSON directory adds a section of type 20400 with no
        // html field. The screen is expected to finish on opening it.
        Files.write(json.toPath(), "{\"id\": 99, \"type\": 20400, \"title\": \"No html\"}".getBytes());
        assertTrue(open(99).isFinishing());
    }
}
