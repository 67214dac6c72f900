package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONException;
import org.json.JSONObject;

public enum JSONDoubleKeys {
    LATITUDE("latitude"),
    LONGITUDE("longitude");

    private final String _key;

    JSONDoubleKeys(String key) {
        _key = key;
    }

    /**
     * Strict read: throws JSONException when the key is absent or does not hold a number.
     */
    public double getDouble(JSONObject jsonObject) throws JSONException {
        return jsonObject.getDouble(_key);
    }
}
