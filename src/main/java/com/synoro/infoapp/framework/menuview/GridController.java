/*
 * Splits a MenuListSection's subsections between a main grid and a social media row, shows a
 * divider only when that row has entries, and ties an image slider and JSON update checks to the
 * owning activity's lifecycle. The constructor attaches both adapters, which share one
 * ImageManager, to the binding's recycler views and registers this controller with a JSONUpdater
 * for the section's id. New JSON goes through onJSONUpdate into the section, and updateView then
 * re-partitions the subsections and passes this controller, as UpdatableContent, to
 * UpdateAnimator. The owner must forward onResume, onPause and onDestroy.
 */
package com.synoro.infoapp.framework.menuview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp.framework.json.JSONUpdateListener;
import com.synoro.infoapp.framework.json.JSONUpdater;
import com.synoro.infoapp.framework.slider.Rotator;
import com.synoro.infoapp2.databinding.GridViewBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Class responsible for setting up the views in the GridRecyclerViewInterfaceActivity.
 */
class GridController implements JSONUpdateListener,
                                UpdatableContent {

    /**
     * Caps the social row, so any social sections after the fourth fall through to the main grid
     * in updateView.
     */
    private static final int MAXIMUM_SOCIAL_MEDIA_ITEMS = 4;

    private final MenuListSection _section;
    private final RecyclerGridViewAdapter _mainMenuAdapter;
    private final RecyclerGridSocialViewAdapter _socialMediaAdapter;
    private final Rotator _rotator;
    private final View _divider;
    private final View _view;
    private final UpdateAnimator _animator = new UpdateAnimator();
    /**
     * Shared by both adapters, so onPause and onDestroy clean it up once for the whole screen.
     */
    private final ImageManager _imageManager;
    private final JSONUpdater _jsonUpdater;

    /**
     * Constructor for GridController.
     *
     * @param   section
     *          MenuListSection for the GridRecyclerViewInterfaceActivity.
     *@param   activity
     *          GridRecyclerViewInterfaceActivity which will own this GridController.
     *@param   binding
     *          The binding for the GridRecyclerViewInterfaceActivity.
     */
    GridController(MenuListSection section, AppCompatActivity activity, GridViewBinding binding) {
        _section = section;
        _imageManager = new ImageManager(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        _mainMenuAdapter = new RecyclerGridViewAdapter(_imageManager, layoutInflater);
        _socialMediaAdapter = new RecyclerGridSocialViewAdapter(_imageManager, layoutInflater);
        binding.contentRecyclerView.setAdapter(_mainMenuAdapter);
        binding.gridSocialMediaView.setAdapter(_socialMediaAdapter);
        _rotator = new Rotator(activity, binding.viewPager);
        _divider = binding.divider;
        _view = binding.animatedView;
        // Registers this controller as the listener for this section's updates; onDestroy clears
        // it again.
        _jsonUpdater = new JSONUpdater(activity, section.getId(), this);
    }

    @Override
    public boolean hasContent() {
        // True if either adapter holds items, so a screen whose only entries are social still
        // counts as having content.
        return _mainMenuAdapter.hasContent() || _socialMediaAdapter.hasContent();
    }

    @Override
    public void clearContent() {
        _mainMenuAdapter.clearContent();
        _socialMediaAdapter.clearContent();
    }

    @Override
    public void updateContent() {
        _mainMenuAdapter.updateContent();
        _socialMediaAdapter.updateContent();
    }

    @Override
    public void onJSONUpdate(JSONObject sectionJSON) throws InvalidSectionException {
        // The section must be updated before updateView rereads its subsections; if the update
        // throws, the view is left as it was.
        _section.updateContent(sectionJSON);
        updateView();
    }

    void updateView() {
        ArrayList<MenuItemSection> subsections = _section.getSubsections();
        ArrayList<MenuItemSection> mainMenuSubsections = new ArrayList<>();
        ArrayList<MenuItemSection> socialSubsections = new ArrayList<>();
        int socialMediaCount = 0;
        // Order is kept: with five social sections followed by two others, the first four go to
        // the social row and the fifth plus the two others go to the main grid.
        for (MenuItemSection subsection: subsections) {
            if (subsection.isSocialMediaSection() &&
                (socialMediaCount < MAXIMUM_SOCIAL_MEDIA_ITEMS)) {
                socialSubsections.add(subsection);
                socialMediaCount++;
            } else {
                mainMenuSubsections.add(subsection);
            }
        }
        // The divider separates the two rows, so it is removed from layout when the social row is
        // empty.
        if (socialMediaCount > 0) {
            _divider.setVisibility(View.VISIBLE);
        } else {
            _divider.setVisibility(View.GONE);
        }
        _mainMenuAdapter.updateSections(mainMenuSubsections);
        _socialMediaAdapter.updateSections(socialSubsections);
        _animator.onUpdate(_view, this);
    }

    void onPause() {
        // Stops the slider while the screen is not in front; onResume starts it again.
        _rotator.stop();
        _imageManager.removeFinishedDownloaders();
    }

    void onResume() {
        _rotator.start();
        _jsonUpdater.checkForUpdate();
    }

    void onDestroy() {
        _jsonUpdater.clearListener();
        _imageManager.clearListeners();
        _mainMenuAdapter.onDestroy();
        _socialMediaAdapter.onDestroy();
        _rotator.onDestroy();
    }
}
