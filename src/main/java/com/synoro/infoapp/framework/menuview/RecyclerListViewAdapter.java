package com.synoro.infoapp.framework.menuview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a section's subsections, each row its icon and title. The rows are read from the shared
 * section when updateContent runs.
 */
class RecyclerListViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder>
                              implements UpdatableContent {
    private final MenuListSection _section;
    private final LayoutInflater _layoutInflater;
    private final ImageManager _imageManager;
    private final String _parentIcon;
    private final List<MenuItemSection> _shownSections = new ArrayList<>();

    RecyclerListViewAdapter(MenuListSection section,
                            LayoutInflater layoutInflater,
                            ImageManager imageManager,
                            String parentIcon) {
        _section = section;
        _layoutInflater = layoutInflater;
        _imageManager = imageManager;
        _parentIcon = parentIcon;
    }

    @Override
    public boolean hasContent() {
        return !_shownSections.isEmpty();
    }

    @Override
    public void clearContent() {
        _shownSections.clear();
        notifyDataSetChanged();
    }

    @Override
    public void updateContent() {
        _shownSections.clear();
        _shownSections.addAll(_section.getSubsections());
        notifyDataSetChanged();
    }

    void onDestroy() {
        clearContent();
    }

    @Override
    public int getItemCount() {
        return _shownSections.size();
    }

    @NonNull
    @Override
    public RecyclerGridViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerGridViewAdapter.ViewHolder(
            _layoutInflater.inflate(R.layout.list_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerGridViewAdapter.ViewHolder holder, int position) {
        MenuItemSection section = _shownSections.get(position);
        String icon = getShownIcon(section);
        ImageViewLoader.load(_imageManager, holder.icon, icon);
        holder.title.setText(section.getTitle());
        // The icon the row shows becomes the parent icon of the screen it opens.
        holder.itemView.setOnClickListener(section.getOnClickListener(icon));
    }

    /**
     * A row with the default icon shows the parent's icon, unless the parent has none either.
     */
    private String getShownIcon(MenuItemSection section) {
        String icon = section.getIcon();
        if (!_imageManager.isNonDefaultIconImage(icon) && _imageManager.isNonDefaultIconImage(_parentIcon)) {
            return _parentIcon;
        }
        return icon;
    }
}
