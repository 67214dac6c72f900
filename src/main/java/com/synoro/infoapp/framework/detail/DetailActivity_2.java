/*
 * Shows a detail section. onCreate parses the request's section id and content into a
 * DetailSection, inflates the detail layout and hands both to DetailDesign, which fills the views
 * and loads images through the ImageManager; any exception during creation finishes the activity.
 * The same DetailSection later drives the options menu: the gallery item appears only with at
 * least two images, the add-contact item only when contact data exists, and selecting them opens
 * the gallery or the add-to-contacts flow. Finished image downloaders are removed on pause and the
 * manager's listeners are cleared on destroy.
 */
package com.synoro.infoapp.framework.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp.framework.imagegallery.OnImageGalleryClickListener;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.DetailViewBinding;

public class DetailActivity_2 extends InfoAppActivity {

    private DetailSection detailSection;
    private ImageManager imageManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            final Request request = getRequest();
            final DetailViewBinding binding = DataBindingUtil.setContentView(
                    this, R.layout.detail_view);

            // Created before the section is parsed, so it can be non-null even when creation fails
            // later; the lifecycle methods below only guard against null.
            this.imageManager = new ImageManager(this);

            detailSection = new DetailSection(request.sectionId, request.content);
            setTitleAndScreenName(detailSection.getTitle());
            setupToolbarWithoutTitle(binding.appBarLayout);

            new DetailDesign(detailSection, binding, getLayoutInflater())
                    .applyDesign(imageManager);

        } catch (final Exception exception) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when onCreate failed before the manager was created.
        if (imageManager != null) {
            imageManager.removeFinishedDownloaders();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageManager != null) {
            imageManager.clearListeners();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays null if onCreate failed, in which case both items fall through to the default
        // handling.
        if (detailSection != null) {
            if (item.getItemId() == R.id.addContact) {
                if (detailSection.hasContactInfo()) {
                    new OnAddToContactsClickListener().onClick(detailSection, this);
                }
                // The click counts as handled even when there was no contact info to add.
                return true;
            }

            if (item.getItemId() == R.id.imageGallery) {
                if (detailSection.hasImages()) {
                    new OnImageGalleryClickListener(detailSection.getGallery()).click(this);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (detailSection != null) {
            final MenuItem galleryItem = menu.findItem(R.id.imageGallery);
            // Shown only from two images up: with exactly one, DetailDesign still displays it
            // through DetailImage, but the gallery item stays hidden.
            if (detailSection.getNumberOfImages() > 1) {
                galleryItem.setEnabled(true).setVisible(true);
            } else {
                galleryItem.setEnabled(false).setVisible(false);
            }

            MenuItem addContactsItem = menu.findItem(R.id.addContact);
            if (detailSection.hasContactInfo()) {
                addContactsItem.setEnabled(true).setVisible(true);
            } else {
                addContactsItem.setEnabled(false).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
