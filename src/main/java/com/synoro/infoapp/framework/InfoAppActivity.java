package com.synoro.infoapp.framework;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.synoro.infoapp2.databinding.AppBarLayoutBinding;

/**
 * Base of every screen: builds the Request from the launch extras and sets up the toolbar.
 */
public class InfoAppActivity extends AppCompatActivity {

    /**
     * Without launch extras the screen shows the main menu.
     */
    protected Request getRequest() throws RequestBuildFailureException {
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Request(this) : new Request(extras, this);
    }

    protected void setTitleAndScreenName(String title) {
        setTitle(title);
    }

    protected void setupToolbarWithTitle(AppBarLayoutBinding appBarLayout, String title) {
        setupToolbar(appBarLayout).setTitle(title);
    }

    protected void setupToolbarWithoutTitle(AppBarLayoutBinding appBarLayout) {
        setupToolbar(appBarLayout).setDisplayShowTitleEnabled(false);
    }

    private ActionBar setupToolbar(AppBarLayoutBinding appBarLayout) {
        setSupportActionBar(appBarLayout.toolbar);
        return getSupportActionBar();
    }
}
