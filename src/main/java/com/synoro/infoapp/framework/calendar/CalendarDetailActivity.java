/*
 * Shows one calendar event parsed from the request content and lets the user copy it into the
 * device calendar. onCreate runs setup, which inflates the layout, builds the Event, sets the
 * screen title and toolbar from its calendar title and fills the title, location, date, time,
 * description and map views. Any exception along the way closes the activity. The parsed event is
 * kept so the add-event menu item can copy its title, location, start and end into an insert
 * intent.
 */
package com.synoro.infoapp.framework.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.synoro.infoapp.framework.InfoAppActivity;
import com.synoro.infoapp.framework.Request;
import com.synoro.infoapp.framework.RequestBuildFailureException;
import com.synoro.infoapp.framework.design.TextViewDesign;
import com.synoro.infoapp.framework.jsonkeys.JSONDateRetrievalException;
import com.synoro.infoapp.framework.map.MapDesign;
import com.synoro.infoapp2.R;
import com.synoro.infoapp2.databinding.CalendarDetailViewBinding;

import org.json.JSONException;

public class CalendarDetailActivity extends InfoAppActivity
{
    /**
     * Assigned only after the Event constructor succeeds, so it stays null if setup fails earlier;
     * the menu handler checks for that.
     */
    private Event _event;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setup();
        }
        catch (final Exception exception)
        {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.calendar_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == R.id.addEvent && _event != null)
        {
            // ACTION_INSERT on the events URI opens a calendar app's new-event editor, prefilled
            // from the extras below.
            final Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.putExtra(CalendarContract.Events.TITLE, _event.getTitle());
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, _event.getLocation());
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, _event.getStart());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, _event.getEnd());

            // Without a matching app, startActivity would throw ActivityNotFoundException, so the
            // item then does nothing, but the click is still reported as handled.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(intent);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setup() throws RequestBuildFailureException, JSONException,
            JSONDateRetrievalException
    {
        final Request request = getRequest();
        final CalendarDetailViewBinding binding = DataBindingUtil.setContentView(this,
                R.layout.calendar_detail_view);

        // Event construction can throw JSONException or JSONDateRetrievalException, which onCreate
        // turns into finish().
        _event = new Event(request.content);
        setTitleAndScreenName(_event.getCalendarTitle());
        setupToolbarWithTitle(binding.appBarLayout, _event.getCalendarTitle());
        setupContent(_event, binding);
    }

    private void setupContent(final Event event, final CalendarDetailViewBinding binding)
    {
        // build the layout
        final EventFormatter formatter = new EventFormatter();
        final TextViewDesign designer = new TextViewDesign();
        designer.setupView(binding.title, event.getTitle());
        designer.setupView(binding.location, event.getLocation());
        // Date and time text come from EventFormatter, which is given this activity as its
        // context.
        designer.setupView(binding.date, formatter.getDate(event, this));
        designer.setupView(binding.time, formatter.getEventTime(event, this));
        designer.setupView(binding.description, event.getBody());
        new MapDesign(event.getAddresses()).setupMap(binding.mapLayout);
    }
}
