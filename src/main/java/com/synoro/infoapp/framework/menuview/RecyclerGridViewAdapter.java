/*
 * Adapter over two lists. _sections is the pending set given to updateSections, and _shownSections
 * is the copy the RecyclerView displays. Only updateContent copies pending into shown, and
 * clearContent empties the shown list, so the grid changes only when the animator runs. Binding
 * loads each item's icon, sets the title when the layout has one, and attaches a click listener.
 * Subclasses change which icon is shown and which listener is used through the two package-level
 * hooks.
 */
package com.synoro.infoapp.framework.menuview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of menu items, each its icon and title. updateSections only stores the new items; they are
 * shown by updateContent, which the UpdateAnimator calls.
 */
class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder>
                              implements UpdatableContent {
    /**
     * Package-level so subclasses can ask it about icons.
     */
    final ImageManager _imageManager;
    private final LayoutInflater _layoutInflater;
    private final int _itemLayoutId;
    /**
     * Held by reference, not copied. A change made later to the passed list shows up at the next
     * updateContent.
     */
    private List<MenuItemSection> _sections = new ArrayList<>();
    private final List<MenuItemSection> _shownSections = new ArrayList<>();

    RecyclerGridViewAdapter(ImageManager imageManager, LayoutInflater layoutInflater) {
        this(imageManager, layoutInflater, R.layout.grid_view_item);
    }

    RecyclerGridViewAdapter(ImageManager imageManager, LayoutInflater layoutInflater, int itemLayoutId) {
        _imageManager = imageManager;
        _layoutInflater = layoutInflater;
        _itemLayoutId = itemLayoutId;
    }

    void updateSections(List<MenuItemSection> sections) {
        _sections = sections;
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
        // The copy into a list of the adapter's own keeps getItemCount unchanged until the next
        // notification, even if the pending list is replaced meanwhile.
        _shownSections.addAll(_sections);
        notifyDataSetChanged();
    }

    /**
     * Drops both lists, so neither the pending nor the shown items outlive the screen.
     */
    void onDestroy() {
        _sections = new ArrayList<>();
        clearContent();
    }

    @Override
    public int getItemCount() {
        return _shownSections.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(_layoutInflater.inflate(_itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItemSection section = _shownSections.get(position);
        // The icon is chosen once, so the click listener gets the same icon that the row displays.
        String icon = getShownIcon(section);
        ImageViewLoader.load(_imageManager, holder.icon, icon);
        // Social items have no title view.
        if (holder.title != null) {
            holder.title.setText(section.getTitle());
        }
        // Set on every bind, because a recycled view would otherwise keep the previous item's
        // listener.
        holder.itemView.setOnClickListener(getOnClickListener(section, icon));
    }

    String getShownIcon(MenuItemSection section) {
        return section.getIcon();
    }

    View.OnClickListener getOnClickListener(MenuItemSection section, String shownIcon) {
        return section.getOnClickListener();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the item layout lacks this id, and that is how title
            // ends up null.
            icon = itemView.findViewById(R.id.itemIcon);
            title = itemView.findViewById(R.id.itemTitle);
        }
    }
}
