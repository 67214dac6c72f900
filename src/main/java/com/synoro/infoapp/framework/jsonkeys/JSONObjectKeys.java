package com.synoro.infoapp.framework.jsonkeys;

import org.json.JSONException;
import org.json.JSONObject;

public enum JSONObjectKeys {
    ADD_TO_CONTACTS("add_to_contacts"),
    COORDINATES("coordinates"),
    VALUES("values");

    private final String _key;

    JSONObjectKeys(String key) {
        _key = key;
    }

    /**
     * Throws JSONException when the key is absent or does not hold an object.
     */
    public JSONObject getJSONObject(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject(_key);
    }

    /**
     * True when the key is absent or holds JSON null.
     */
    public boolean isNull(JSONObject jsonObject) {
        return jsonObject.isNull(_key);
    }
}
