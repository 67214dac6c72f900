package com.synoro.infoapp.framework.menuview;

import android.view.LayoutInflater;
import android.view.View;

import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp2.R;

/**
 * List of a section's subsections, each row its icon and title. The rows are read from the shared
 * section when updateContent runs.
 */
class RecyclerListViewAdapter extends RecyclerGridViewAdapter {
    private final MenuListSection _section;
    private final String _parentIcon;

    RecyclerListViewAdapter(MenuListSection section,
                            LayoutInflater layoutInflater,
                            ImageManager imageManager,
                            String parentIcon) {
        super(imageManager, layoutInflater, R.layout.list_view_item);
        _section = section;
        _parentIcon = parentIcon;
    }

    @Override
    public void updateContent() {
        updateSections(_section.getSubsections());
        super.updateContent();
    }

    /**
     * A row with the default icon shows the parent's icon, unless the parent has none either.
     */
    @Override
    String getShownIcon(MenuItemSection section) {
        String icon = section.getIcon();
        if (!_imageManager.isNonDefaultIconImage(icon) && _imageManager.isNonDefaultIconImage(_parentIcon)) {
            return _parentIcon;
        }
        return icon;
    }

    /**
     * The icon the row shows becomes the parent icon of the screen it opens.
     */
    @Override
    View.OnClickListener getOnClickListener(MenuItemSection section, String shownIcon) {
        return section.getOnClickListener(shownIcon);
    }
}
