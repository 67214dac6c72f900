package com.synoro.infoapp.framework.calendar;

import android.content.Context;

import com.synoro.infoapp2.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats an event's date and time in the device's date and time formats.
 */
class EventFormatter {

    /**
     * The date alone when the event starts and ends on the same day, else "start – end".
     */
    String getDate(Event event, Context context) {
        final DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        final String start = format.format(new Date(event.getStart()));
        final String end = format.format(new Date(event.getEnd()));
        return start.equals(end) ? start : context.getString(R.string.event_range, start, end);
    }

    String getEventTime(Event event, Context context) {
        final DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        return context.getString(R.string.event_range, format.format(new Date(event.getStart())),
                format.format(new Date(event.getEnd())));
    }
}
