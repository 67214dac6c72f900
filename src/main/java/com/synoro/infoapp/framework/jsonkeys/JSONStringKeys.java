/*
 * Names the string fields of the content JSON and reads or writes them by key. Each constant holds
 * its key, and get never throws while getString does.
 */
package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONException;
import org.json.JSONObject;

public enum JSONStringKeys {
    BODY("body"),
    CALENDAR_TITLE("calendar_title"),
    FIRST_NAME("first_name"),
    HEADER_ONE("header_one"),
    HEADER_TWO("header_two"),
    HTML("html"),
    ICON("icon"),
    LABEL("label"),
    LAST_NAME("last_name"),
    LOCATION("location"),
    MIDDLE_NAME("middle_name"),
    ORGANIZATION("organization"),
    PROFILE_ID("profile_id"),
    SECTION_TITLE("section_title"),
    SUBTITLE("subtitle"),
    TEXT("text"),
    TITLE("title"),
    URL("url"),
    URL_M("url_m");

    private final String _key;

    JSONStringKeys(String key) {
        _key = key;
    }

    /**
     * Lenient read: a missing or null value returns "".
     */
    public String get(JSONObject jsonObject) {
        return jsonObject.isNull(_key) ? "" : jsonObject.optString(_key, "");
    }

    /**
     * Strict read: throws JSONException when the key is absent.
     */
    public String getString(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString(_key);
    }

    public void put(JSONObject jsonObject, String val) throws JSONException {
        // A null val removes the key rather than storing JSON null, so a later get returns an
        // empty string.
        jsonObject.put(_key, val);
    }
}
