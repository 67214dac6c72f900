package com.synoro.infoapp.framework.menuview;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Section;
import com.synoro.infoapp.framework.json.JSONManager;
import com.synoro.infoapp.framework.json.JSONRetrievalFailureException;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONIntKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Section whose subsections are menu items. The sections array only holds each subsection's id;
 * the subsection itself is read from its own JSON through the JSONManager.
 */
class MenuListSection extends Section {
    private final JSONManager _jsonManager;
    private ArrayList<MenuItemSection> _subsections = new ArrayList<>();

    /**
     * @throws  InvalidSectionException
     *          The section has no sections array.
     */
    MenuListSection(int id, JSONObject json, JSONManager manager) throws InvalidSectionException {
        super(id, json);
        _jsonManager = manager;
        populateFromJSON(json);
    }

    ArrayList<MenuItemSection> getSubsections() {
        return _subsections;
    }

    @Override
    public void updateContent(JSONObject json) throws InvalidSectionException {
        super.updateContent(json);
        populateFromJSON(json);
    }

    /**
     * A subsection that cannot be read or is invalid is left out; the others still load.
     */
    private void populateFromJSON(JSONObject json) throws InvalidSectionException {
        JSONArray sections;
        try {
            sections = JSONArrayKeys.SUBSECTIONS.getJSONArray(json);
        } catch (JSONException exception) {
            throw new InvalidSectionException("Error getting MenuListSection sections", exception);
        }
        ArrayList<MenuItemSection> subsections = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            try {
                int subsectionId = JSONIntKeys.SECTION_ID.getInt(sections.getJSONObject(i));
                subsections.add(new MenuItemSection(subsectionId, _jsonManager.getJson(subsectionId)));
            } catch (JSONException | JSONRetrievalFailureException | InvalidSectionException ignored) {
            }
        }
        _subsections = subsections;
    }
}
