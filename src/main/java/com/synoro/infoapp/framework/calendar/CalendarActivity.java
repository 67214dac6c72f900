/*
 * Builds the screen from the launch request and reads the section's events from the request
 * content. Each event's JSON gets the calendar title written into it and then becomes an Event for
 * the list adapter. Tapping a row sends that same JSON, as a string, to the event page. The JSON
 * objects are shared between the request content, the Event and the outgoing intent, so changes
 * made while reading show up in what is handed on.
 */
package com.synoro.infoapp.framework.calendar;

import android.content.Intent;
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
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONDateRetrievalException;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.CalendarListItemBinding;
import com.synoro.infoapp2.databinding.ListViewBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the events of a calendar section; a tap opens the event in CalendarDetailActivity.
 */
public class CalendarActivity extends InfoAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure of the section as a whole closes the screen.
        try {
            // This call sits inside the try, so a failure in the base activity's setup also ends
            // in finish() rather than a crash.
            super.onCreate(savedInstanceState);
            setup();
        } catch (Exception e) {
            finish();
        }
    }

    private void setup() throws RequestBuildFailureException, InvalidSectionException,
            JSONException {
        Request request = getRequest();
        // The layout is set before the section is read; if reading fails afterwards, the screen
        // still closes through the catch in onCreate.
        ListViewBinding binding = DataBindingUtil.setContentView(this, R.layout.list_view);
        Section section = new Section(request.sectionId, request.content);
        setTitleAndScreenName(section.getTitle());
        setupToolbarWithTitle(binding.appBarLayout, section.getTitle());
        binding.contentRecyclerView.setAdapter(
                new EventListAdapter(readEvents(request.content, section.getTitle())));
    }

    /**
     * Each event carries the calendar's title for the event page. An event that cannot be read is
     * left out.
     */
    private List<Event> readEvents(JSONObject content, String calendarTitle) throws JSONException {
        final List<Event> events = new ArrayList<>();
        // A missing or malformed events array is not caught here: the JSONException leaves setup,
        // and onCreate closes the whole screen.
        final JSONArray jsonEvents = JSONArrayKeys.EVENTS.getJSONArray(content);
        for (int i = 0; i < jsonEvents.length(); i++) {
            try {
                final JSONObject jsonEvent = jsonEvents.getJSONObject(i);
                // This must come before new Event, because the Event constructor reads
                // CALENDAR_TITLE from this same object. The put also changes the object in
                // request.content, and openEvent later sends it on.
                JSONStringKeys.CALENDAR_TITLE.put(jsonEvent, calendarTitle);
                // An event without a readable start or end throws from its constructor and is
                // skipped; the remaining events keep their array order.
                events.add(new Event(jsonEvent));
            } catch (JSONException | JSONDateRetrievalException e) {
                //nop
            }
        }
        return events;
    }

    private void openEvent(Event event) {
        Intent intent = new Intent(this, CalendarDetailActivity.class);
        // The extra carries the event's JSON with the calendar title added by readEvents, under
        // the same "jsonContent" key that OnImageGalleryClickListener uses for the gallery.
        intent.putExtra("jsonContent", event.getJson().toString());
        startActivity(intent);
    }

    private class EventListAdapter extends RecyclerView.Adapter<EventViewHolder> {
        private final List<Event> _events;
        /**
         * One formatter serves every row of this adapter.
         */
        private final EventFormatter _formatter = new EventFormatter();

        EventListAdapter(List<Event> events) {
            _events = events;
        }

        @NonNull
        @Override
        public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventViewHolder(CalendarListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
            final Event event = _events.get(position);
            holder.binding.title.setText(event.getTitle());
            holder.binding.date.setText(_formatter.getDate(event, CalendarActivity.this));
            // The lambda captures this row's event; when the holder is recycled, the next bind
            // replaces the listener, so a tap always opens the event now shown.
            holder.itemView.setOnClickListener(view -> openEvent(event));
        }

        @Override
        public int getItemCount() {
            return _events.size();
        }
    }

    /**
     * Static, so a holder keeps no reference to the activity; it only keeps the row's binding for
     * onBindViewHolder.
     */
    private static class EventViewHolder extends RecyclerView.ViewHolder {
        final CalendarListItemBinding binding;

        EventViewHolder(CalendarListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
