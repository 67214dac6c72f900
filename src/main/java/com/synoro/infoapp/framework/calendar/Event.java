/*
 * Reads one event from its JSON object in a single constructor pass and keeps that object
 * unchanged for handing on. The text fields come from lenient reads, the two dates from strict
 * reads stored as milliseconds, and the addresses last. Any exception leaves the constructor, so
 * no partly built Event reaches CalendarActivity.
 */
package com.synoro.infoapp.framework.calendar;

import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONDateKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONDateRetrievalException;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;
import com.synoro.infoapp.framework.map.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One calendar event. Start and end are required; the strings default to "" and a bad address
 * entry is left out.
 */
class Event {
    private final JSONObject _json;
    private final String _title;
    private final String _location;
    private final String _body;
    private final String _calendarTitle;
    private final long _start;
    private final long _end;
    /**
     * Created at declaration, so getAddresses returns an empty list rather than null when there
     * are no addresses. The caller gets this same list, not a copy.
     */
    private final List<Address> _addresses = new ArrayList<>();

    Event(JSONObject json) throws JSONException, JSONDateRetrievalException {
        _json = json;
        _title = JSONStringKeys.TITLE.get(json);
        _location = JSONStringKeys.LOCATION.get(json);
        _body = JSONStringKeys.BODY.get(json);
        _calendarTitle = JSONStringKeys.CALENDAR_TITLE.get(json);
        // getDate throws on a missing, null or unparsable value. The constructor then stops before
        // the end date and the addresses are read.
        _start = JSONDateKeys.START.getDate(json).getTime();
        _end = JSONDateKeys.END.getDate(json).getTime();
        // A JSONException from reading the address array itself is not caught here, so
        // CalendarActivity.readEvents leaves the whole event out.
        addAddresses(json);
    }

    private void addAddresses(JSONObject json) throws JSONException {
        // A missing or null address key means the event has no addresses.
        if (JSONArrayKeys.ADDRESS.isNull(json)) return;

        final JSONArray addresses = JSONArrayKeys.ADDRESS.getJSONArray(json);
        for (int i = 0; i < addresses.length(); i++) {
            try {
                _addresses.add(new Address(addresses.getJSONObject(i)));
            } catch (JSONException e) {
                //nop
            }
        }
    }

    /**
     * The JSON the event was read from, handed on to the event page.
     */
    JSONObject getJson() {
        return _json;
    }

    String getTitle() {
        return _title;
    }

    String getLocation() {
        return _location;
    }

    String getBody() {
        return _body;
    }

    String getCalendarTitle() {
        return _calendarTitle;
    }

    /**
     * Milliseconds since the epoch.
     */
    long getStart() {
        return _start;
    }

    /**
     * Milliseconds since the epoch.
     */
    long getEnd() {
        return _end;
    }

    List<Address> getAddresses() {
        return _addresses;
    }
}
