package com.synoro.infoapp.framework.json;

import com.synoro.infoapp.framework.InvalidSectionException;

import org.json.JSONObject;

/**
 * Told on the main thread when a newer version of a section has replaced the cached one.
 */
public interface JSONUpdateListener {
    void onJSONUpdate(JSONObject sectionJSON) throws InvalidSectionException;
}
