package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each constant to a JSON key string and reads or writes an int under it.
 */
public enum JSONIntKeys {
    CONTENT_VERSION("version"),
    DESIGN_ID("design"),
    SECTION_ID("id"),
    SECTION_TYPE("type"),
    SERVICE("service");

    private final String _key;

    JSONIntKeys(String key) {
        _key = key;
    }

    /**
     * Returns 0 when the key is missing or can't be read as an int, where getInt throws; a stored
     * 0 looks the same.
     */
    public int get(JSONObject jsonObject) {
        try {
            return jsonObject.getInt(_key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public int getInt(JSONObject jsonObject) throws JSONException {
        return jsonObject.getInt(_key);
    }

    public void put(JSONObject jsonObject, int val) throws JSONException {
        jsonObject.put(_key, val);
    }
}
