/*
 * Hosts the list screen: setup reads the request, binds the list layout, titles the toolbar with
 * the section's title and hands the section and the parent's icon to a ListController for a first
 * draw. If creation throws, controller stays null, so each lifecycle method checks for null before
 * forwarding to it.
 */
package com.synoro.infoapp.framework.menuview;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.RequestBuildFailureException;
import com.synoro.infoapp.framework.json.JSONManager;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.ListViewBinding;

/**
 * Screen presenting the subsections of a parent Section as a list below a toolbar.
 * The activity finishes if the section cannot be set up.
 */
public class ListRecyclerViewInterfaceActivity extends InfoAppActivity {
    private ListController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Catching every exception also covers failures inside super.onCreate, not only in
            // setup.
            setup();
        } catch(Exception e) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != controller) {
            controller.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {
            controller.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != controller) {
            controller.onDestroy();
            // Cleared so that any later call finds no controller and does nothing.
            controller = null;
        }
    }

    private void setup() throws RequestBuildFailureException, InvalidSectionException {
        Request request = getRequest();
        // Unlike the grid screen, the layout is set before the section is built, so a failing
        // section leaves an inflated screen that finish then closes.
        ListViewBinding binding = DataBindingUtil.setContentView(this, R.layout.list_view);
        MenuListSection section = new MenuListSection(request.sectionId,
            request.content,
            new JSONManager(this));
        setTitleAndScreenName(section.getTitle());
        setupToolbarWithTitle(binding.appBarLayout, section.getTitle());
        // The parent's icon from the request is passed through to the list adapter.
        controller = new ListController(section,
            request.parentIcon, this,
            binding.contentRecyclerView);

        controller.updateView();
    }

}
