package com.synoro.infoapp.framework.menuview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp.framework.json.JSONUpdateListener;
import com.synoro.infoapp.framework.json.JSONUpdater;

import org.json.JSONObject;

/**
 * Class responsible for setting up the views in the ListRecyclerViewInterfaceActivity.
 */
class ListController implements JSONUpdateListener {
    private final MenuListSection _section;
    private final RecyclerListViewAdapter _adapter;
    private final View _view;
    private final UpdateAnimator _animator = new UpdateAnimator();
    private final ImageManager _imageManager;
    private final JSONUpdater _jsonUpdater;

    /**
     * Constructor for ListController.
     *
     * @param   section
     *          MenuListSection for the ListRecyclerViewInterfaceActivity.
     *@param    parentIcon
     *          Icon of the parent section, passed on to the adapter.
     *@param    activity
     *          ListRecyclerViewInterfaceActivity which will own this ListController.
     *@param    view
     *          The RecyclerView showing the subsections.
     */
    ListController(
        MenuListSection section,
        String parentIcon,
        Activity activity,
        RecyclerView view) {
        _section = section;
        _imageManager = new ImageManager(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Added here only, because the constructor runs once per activity setup; adding it again
        // would stack separators.
        view.addItemDecoration(new HorizontalSeparatorDecoration(activity));
        // The adapter is given the section itself, so it reads subsections straight from _section
        // rather than from a copied list.
        _adapter = new RecyclerListViewAdapter(section, layoutInflater, _imageManager,
            parentIcon);
        view.setAdapter(_adapter);
        _view = view;
        _jsonUpdater = new JSONUpdater(activity, section.getId(), this);
    }

    @Override
    public void onJSONUpdate(JSONObject json) throws InvalidSectionException {
        // The section is changed in place. The adapter shares it, so the animation alone refreshes
        // the list.
        _section.updateContent(json);
        updateView();
    }

    void updateView() {
        // The adapter is passed as the content that the animator updates. No list is rebuilt here.
        _animator.onUpdate(_view, _adapter);
    }

    void onPause() {
        // Unlike the grid, there is no slider to stop. Only finished downloaders are pruned.
        _imageManager.removeFinishedDownloaders();
    }

    void onResume() {
        _jsonUpdater.checkForUpdate();
    }
    void onDestroy() {
        // Detaches this controller from the updater before the adapter is torn down.
        _jsonUpdater.clearListener();
        _imageManager.clearListeners();
        _adapter.onDestroy();
    }
}
