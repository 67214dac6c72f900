/*
 * Screen listing a section's text entries. setup builds the list from the content that came with
 * the request, then creates a JSONUpdater for the section id. onResume asks the updater to check
 * for newer content, and onJSONUpdate replaces the adapter's entries with those read from the new
 * JSON. onDestroy detaches the listener, so no update reaches a closed screen. Entries stay as raw
 * JSON objects and become label and text only when a row is bound.
 */
package com.synoro.infoapp.framework.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.RequestBuildFailureException;
import com.synoro.infoapp.framework.Section;
import com.synoro.infoapp.framework.design.TextViewDesign;
import com.synoro.infoapp.framework.json.JSONUpdateListener;
import com.synoro.infoapp.framework.json.JSONUpdater;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.ActivityDetailTextLineBinding;
import com.synoro.infoapp2.databinding.ListViewBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Live list: the section's entries (label and text) in the order of the JSON, refreshed from the
 * content server on resume.
 */
public class NotificationsActivity extends InfoAppActivity implements JSONUpdateListener {
    /**
     * Initialised with the activity, so setup and onJSONUpdate fill the same adapter.
     */
    private final EntryListAdapter _adapter = new EntryListAdapter();
    private JSONUpdater _jsonUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup closes the screen; _jsonUpdater then stays null.
        try {
            super.onCreate(savedInstanceState);
            setup();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_jsonUpdater != null) {
            _jsonUpdater.checkForUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finish call in onCreate leads to onDestroy without onResume, so this check is the one
        // that runs after a failed setup.
        if (_jsonUpdater != null) {
            _jsonUpdater.clearListener();
        }
    }

    @Override
    public void onJSONUpdate(JSONObject json) {
        // Replaces the whole list and redraws every row. Entries missing from the new JSON
        // disappear.
        _adapter.setEntries(readEntries(json));
    }

    private void setup() throws RequestBuildFailureException, InvalidSectionException {
        Request request = getRequest();
        ListViewBinding binding = DataBindingUtil.setContentView(this, R.layout.list_view);
        // The section is built from the content already in the request, so the title and first
        // entries appear without waiting for the updater.
        Section section = new Section(request.sectionId, request.content);
        setTitleAndScreenName(section.getTitle());
        setupToolbarWithTitle(binding.appBarLayout, section.getTitle());
        _adapter.setEntries(readEntries(request.content));
        binding.contentRecyclerView.setAdapter(_adapter);
        // Created after the adapter is filled and attached, so an update it delivers replaces a
        // list that is already shown.
        _jsonUpdater = new JSONUpdater(this, section.getId(), this);
    }

    /**
     * Entries are read as the detail page reads its text lines: a missing array gives no entries,
     * and an entry that is not an object or has neither label nor text is left out.
     */
    private List<JSONObject> readEntries(JSONObject json) {
        final List<JSONObject> entries = new ArrayList<>();
        if (JSONArrayKeys.CONTENT.isNull(json)) return entries;
        try {
            // getJSONArray throws when the value is present but is not an array. This happens
            // before the loop, so the catch returns an empty list.
            final JSONArray content = JSONArrayKeys.CONTENT.getJSONArray(json);
            for (int i = 0; i < content.length(); i++) {
                final JSONObject entry = content.optJSONObject(i);
                // optJSONObject gives null for a string, number or null element instead of
                // throwing. For example, [{"label":"Opening"}, "x", {}] keeps only the first
                // element.
                if (entry != null && (JSONStringKeys.LABEL.get(entry).length() > 0
                        || JSONStringKeys.TEXT.get(entry).length() > 0)) {
                    entries.add(entry);
                }
            }
        } catch (JSONException e) {
            //nop
        }
        return entries;
    }

    private static class EntryListAdapter extends RecyclerView.Adapter<EntryViewHolder> {
        /**
         * One design object is shared by all rows.
         */
        private final TextViewDesign _design = new TextViewDesign();
        private List<JSONObject> _entries = new ArrayList<>();

        /**
         * Keeps the list by reference. Both callers pass a fresh list from readEntries.
         */
        void setEntries(List<JSONObject> entries) {
            _entries = entries;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new EntryViewHolder(ActivityDetailTextLineBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
            final JSONObject entry = _entries.get(position);
            // An entry may have only one of the two values. get passes "" for the missing one to
            // the design.
            _design.setupView(holder.binding.label, JSONStringKeys.LABEL.get(entry));
            _design.setupView(holder.binding.text, JSONStringKeys.TEXT.get(entry));
        }

        @Override
        public int getItemCount() {
            return _entries.size();
        }
    }

    private static class EntryViewHolder extends RecyclerView.ViewHolder {
        final ActivityDetailTextLineBinding binding;

        EntryViewHolder(ActivityDetailTextLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
