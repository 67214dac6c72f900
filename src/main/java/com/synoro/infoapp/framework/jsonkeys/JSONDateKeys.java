/*
 * Each constant names one JSON key. getDate first rejects a missing or null value, then parses the
 * string against one fixed pattern that includes a UTC offset, so the result is an absolute
 * instant.
 */
package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are ISO 8601 strings with an offset, e.g. "2027-03-14T18:00:00+01:00".
 */
public enum JSONDateKeys {
    START("start"),
    END("end");

    /**
     * XXX reads offsets such as "+01:00" or "Z". A local time of 18:00 with "+01:00" is 17:00 UTC.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private final String _key;

    JSONDateKeys(String key) {
        _key = key;
    }

    /**
     * Strict read: a missing, null or unparsable value throws.
     */
    public Date getDate(JSONObject jsonObject) throws JSONDateRetrievalException {
        // isNull is true both for an absent key and for a JSON null, and both get the "No date"
        // message.
        if (jsonObject.isNull(_key)) {
            throw new JSONDateRetrievalException("No date for key: " + _key);
        }
        try {
            // A new formatter on each call avoids sharing one SimpleDateFormat between threads.
            // Locale.US keeps parsing the same whatever the device locale.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(jsonObject.getString(_key));
        } catch (JSONException | ParseException e) {
            throw new JSONDateRetrievalException("Unable to read date for key: " + _key, e);
        }
    }
}
