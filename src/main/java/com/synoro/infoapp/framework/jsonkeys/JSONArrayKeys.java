/*
 * Maps each constant to its JSON key string and reads, checks or writes a JSON array under that
 * key through org.json; SUBSECTIONS uses the key "sections".
 */
package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum JSONArrayKeys {
    ADDRESS("address"),
    CONTENT("content"),
    DOWNLOAD_FILES("download_files"),
    EMAIL("email"),
    EVENTS("events"),
    GALLERY("gallery"),
    LOCATIONS("locations"),
    PHONE("phone"),
    PHOTO("photo"),
    SUBSECTIONS("sections"),
    WEB("web");

    private final String _key;

    JSONArrayKeys(String key) {
        _key = key;
    }

    public JSONArray getJSONArray(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONArray(_key);
    }

    /**
     * isNull is true both when the key is absent and when its value is JSON null.
     */
    public boolean isNull(JSONObject jsonObject) {
        return jsonObject.isNull(_key);
    }

    public void put(JSONObject jsonObject, JSONArray array) throws JSONException {
        jsonObject.put(_key, array);
    }
}
