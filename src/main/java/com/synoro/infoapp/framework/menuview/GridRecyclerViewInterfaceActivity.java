/*
 * Hosts the grid screen: setup builds a MenuListSection from the incoming request, binds the grid
 * layout, hands both to a GridController and asks it for a first draw. If creation throws,
 * controller stays null, so each lifecycle method checks for null before forwarding to it.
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
import com.synoro.infoapp2.databinding.GridViewBinding;

/**
 * Screen presenting the subsections of a parent Section as a grid, with social media
 * subsections in a separate row and an image slider. The activity finishes if the
 * section cannot be set up.
 */
public class GridRecyclerViewInterfaceActivity extends InfoAppActivity {
    private GridController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setup();
        } catch(Exception e) {
            // Catching every exception also covers failures inside super.onCreate, not only in
            // setup.
            finish();
        }
    }

    @Override
    public void onResume() {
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
        // The section is built before the layout is set, so a bad request or section fails before
        // any view is inflated.
        MenuListSection section = new MenuListSection(request.sectionId,
                                                      request.content,
                                                      new JSONManager(this));
        GridViewBinding binding = DataBindingUtil.setContentView(this, R.layout.grid_view);
        setTitleAndScreenName(section.getTitle());
        controller = new GridController(section, this, binding);
        // The first draw uses the content carried by the request; newer JSON is checked for when
        // onResume reaches the controller.
        controller.updateView();
    }
}
