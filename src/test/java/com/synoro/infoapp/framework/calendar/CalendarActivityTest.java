/*
 * Tests the calendar list, the event page and the event formatter under Robolectric. eventPage
 * opens an event page straight from JSON in the jsonContent extra, while the list test first runs
 * the loading activity and opens section 5. The tests cover the rows shown, a tap opening the
 * event page, the add-to-calendar action, closing on bad dates, and formatting of one-day versus
 * several-day events.
 */
package com.synoro.infoapp.framework.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp2.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    /**
     * One event shared by the tests, written in the lenient org.json syntax with unquoted keys and
     * single-quoted strings. Start and end are ISO 8601 times at offset +01:00, two hours apart.
     */
    private static final String EVENT = "{title:'Concert',location:'Hall',calendar_title:'Events',"
            + "start:'2027-03-14T18:00:00+01:00',end:'2027-03-14T20:00:00+01:00'}";
    /**
     * The epoch milliseconds expected for the start and end of EVENT. END minus BEGIN is 7,200,000
     * ms, the two hours from 18:00 to 20:00.
     */
    private static final long BEGIN = 1805043600000L, END = 1805050800000L;

    private static Activity eventPage(String json) {
        return Robolectric.buildActivity(CalendarDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CalendarDetailActivity.class)
                .putExtra("jsonContent", json)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEventsAndTapOpensEventPage() {
        // Only the side effects of the loading activity are needed here, so the activity it starts
        // is not followed.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Activity list = Robolectric.buildActivity(CalendarActivity.class, new Intent()
                .putExtra("sectionId", 5)).setup().get();
        assertEquals("Events", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        assertEquals(3, rows.getChildCount());
        assertEquals("Spring concert", text(rows.getChildAt(0), R.id.title));
        assertEquals("Harbour festival", text(rows.getChildAt(1), R.id.title));
        assertEquals("Autumn market", text(rows.getChildAt(2), R.id.title));

        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CalendarDetailActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("Events", page.getTitle().toString());
        assertEquals("Spring concert", text(root, R.id.title));
        assertEquals("Town hall", text(root, R.id.location));
        // The page must show the same date text as the row, so the list and the page format the
        // same event the same way.
        assertEquals(text(rows.getChildAt(0), R.id.date), text(root, R.id.date));
        assertFalse(text(root, R.id.time).isEmpty());
        assertTrue(text(root, R.id.description).startsWith("The town orchestra"));
        assertTrue(root.findViewById(R.id.mapNotAvailable).isShown());
    }

    @Test
    public void addToCalendarStartsInsertOnlyWhereACalendarAppTakesIt() {
        Activity page = eventPage(EVENT);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // No activity resolves the insert intent yet, so the action starts nothing and the next
        // started intent is null.
        toolbar.getMenu().performIdentifierAction(R.id.addEvent, 0);
        assertNull(shadowOf(page).getNextStartedActivity());

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "calendar";
        app.activityInfo.name = "calendar.Edit";
        // A fake resolver for ACTION_INSERT on the events URI lets the same action start the
        // insert intent. Its extras carry the title, the location, and the begin and end times in
        // epoch milliseconds.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI), app);
        toolbar.getMenu().performIdentifierAction(R.id.addEvent, 0);
        Intent insert = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Concert", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Hall", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(BEGIN, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(END, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void badDateClosesEventPage() {
        // The first JSON has no start at all, and the second writes the end day first instead of
        // in ISO form. In either case the page is expected to be finishing right after setup.
        assertTrue(eventPage("{title:'Concert',end:'2027-03-14T20:00:00+01:00'}").isFinishing());
        assertTrue(eventPage(EVENT.replace("2027-03-14T20", "14.03.2027 20")).isFinishing());
    }

    @Test
    public void eventFormatterOneDayAndSeveralDays() throws Exception {
        // The default time zone is global to the JVM, so it is saved here and restored in finally,
        // which keeps other tests unaffected.
        TimeZone zone = TimeZone.getDefault();
        // a zone where 18:00-20:00 +01:00 stays within one day
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            java.text.DateFormat date = DateFormat.getDateFormat(context);
            java.text.DateFormat time = DateFormat.getTimeFormat(context);
            String start = date.format(new Date(BEGIN));
            EventFormatter formatter = new EventFormatter();
            Event oneDay = new Event(new JSONObject(EVENT));
            // For a one-day event, getDate gives only the start date in the device's date format.
            // getEventTime joins the start and end times with a spaced en dash.
            assertEquals(start, formatter.getDate(oneDay, context));
            assertEquals(time.format(new Date(BEGIN)) + " – " + time.format(new Date(END)),
                    formatter.getEventTime(oneDay, context));
            // Replacing -14T20 with -16T20 moves only the end, by two days. The expected end is
            // therefore END plus 2 × 86,400,000 ms, and the date reads as a start – end range.
            Event days = new Event(new JSONObject(EVENT.replace("-14T20", "-16T20")));
            assertEquals(start + " – " + date.format(new Date(END + 2 * 86400000L)),
                    formatter.getDate(days, context));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
