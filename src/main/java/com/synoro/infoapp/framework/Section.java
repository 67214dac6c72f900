package com.synoro.infoapp.framework;

import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import org.json.JSONObject;

/**
 * What every section has: its id, title and icon name.
 */
public class Section {
    private final int _id;
    private String _title;
    private String _icon;

    public Section(int id, JSONObject json) throws InvalidSectionException {
        _id = id;
        readContent(json);
    }

    public int getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getIcon() {
        return _icon;
    }

    public void updateContent(JSONObject json) throws InvalidSectionException {
        readContent(json);
    }

    /**
     * Private, so the constructor reads only these fields and not a subclass's override.
     */
    private void readContent(JSONObject json) {
        _title = JSONStringKeys.TITLE.get(json);
        _icon = JSONStringKeys.ICON.get(json);
    }
}
