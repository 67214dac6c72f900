/*
 * Shows one HTML section in a WebView under a title header, with a menu item that opens an image
 * gallery when the section has images. onCreate runs setup, which builds the section from the
 * request, chooses the header layout and loads the HTML wrapped in a string-resource template. Any
 * exception while creating finishes the activity. The menu callbacks read the htmlSection field
 * that setup assigns and check it for null, so they fall back to default handling if setup failed
 * before building the section.
 */
package com.synoro.infoapp.framework.htmlcontent;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.RequestBuildFailureException;
import com.synoro.infoapp.framework.imagegallery.OnImageGalleryClickListener;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.ActivityHtmlBinding;

public class HtmlActivity extends InfoAppActivity {

    /**
     * Assigned in setup and left null if setup throws before the section is built; both menu
     * callbacks check for that.
     */
    private HtmlSection htmlSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A request that cannot be built, an invalid section or any other failure here closes the
        // activity rather than leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            setup();
        }
        catch (Exception e) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.html, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Without a section the inflated menu is left as it is.
        if (htmlSection != null) {
            MenuItem galleryMenuItem = menu.findItem(R.id.imageGallery);
            // The gallery item is both enabled and visible only when the section has images, and
            // hidden otherwise.
            if (htmlSection.hasImages()) {
                galleryMenuItem.setEnabled(true).setVisible(true);
            } else {
                galleryMenuItem.setEnabled(false).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.imageGallery && htmlSection != null) {
            // The htmlSection check means a tap before setup succeeded falls through to the
            // default handling.
            new OnImageGalleryClickListener(htmlSection.getImages()).click(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setup() throws
            RequestBuildFailureException,
            InvalidSectionException {
        Request request = getRequest();
        ActivityHtmlBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_html);
        WebView webView = binding.webView;
        TextView title = binding.title;
        TextView subtitle = binding.subtitle;
        htmlSection = new HtmlSection(request.sectionId, request.content);
        String titleText = htmlSection.getTitle();
        String subtitleText = htmlSection.getSubtitle();
        // A non-empty subtitle puts title and subtitle in the layout's own text views and leaves
        // the toolbar untitled; otherwise the title goes in the toolbar and both views are hidden.
        if (subtitleText.length() > 0) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
            subtitle.setText(subtitleText);
            subtitle.setVisibility(View.VISIBLE);
            setupToolbarWithoutTitle(binding.appBarLayout);
        } else {
            setupToolbarWithTitle(binding.appBarLayout, titleText);
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
        }
        String html = htmlSection.getHtml();
        // The section HTML is passed as the format argument of the html_template string resource,
        // which wraps it in the full page.
        String data = getString(R.string.html_template, html);
        // The asset base URL lets relative links and images in the HTML resolve against files
        // under AppResources/html in the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/AppResources/html/", data, "text/html", "utf-8", "");
        setTitleAndScreenName(titleText);
    }
}
