/*
 * Builds what a screen displays: a section id, a parent icon name and the JSON content. The
 * no-argument-extras constructor loads section 1. The Bundle constructor loads by "sectionId" when
 * present and otherwise parses the inline "jsonContent" string. Every failure is wrapped in
 * RequestBuildFailureException, so a constructed Request always has content set.
 */
package com.synoro.infoapp.framework;

import static java.lang.String.format;

import android.content.Context;
import android.os.Bundle;

import com.synoro.infoapp.framework.json.JSONManager;
import com.synoro.infoapp.framework.json.JSONRetrievalFailureException;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    public final int sectionId;
    public final String parentIcon;
    public final JSONObject content;

    Request(Context context) throws RequestBuildFailureException {
        // main menu section
        this.sectionId = 1;
        this.parentIcon = "";
        try {
            content = getJson(sectionId, context);
        } catch (JSONRetrievalFailureException e) {
            throw new RequestBuildFailureException(format("Bad Request.  Unable to process MAIN_MENU_ID"), e);
        }
    }

    Request(Bundle extras, Context context) throws RequestBuildFailureException {
        // -1 marks a missing id, so an explicit sectionId of -1 in the extras also takes the
        // inline JSON path.
        sectionId = extras.getInt("sectionId", -1);
        parentIcon = extras.getString("PARENT_ICON", "");
        if (sectionId != -1) {
            try {
                content = getJson(sectionId, context);
            } catch (JSONRetrievalFailureException e) {
                throw new RequestBuildFailureException(format("Bad Request.  Unable to process sectionId: %s", sectionId), e);
            }
        } else {
            String jsonText = extras.getString("jsonContent", null);
            if (jsonText == null)
                throw new RequestBuildFailureException(format("Bad Request.  Neither SECTION_ID nor JSON_CONTENT specified in launch Intent"));
            try {
                content = new JSONObject(jsonText);
            } catch (JSONException e) {
                throw new RequestBuildFailureException(format("Bad Request.  Unable to parse JSON request: %s", jsonText), e);
            }
        }

    }

    /**
     * A new JSONManager is created per call, and no result is cached here.
     */
    private JSONObject getJson(int sectionId, Context context) throws JSONRetrievalFailureException {
        return new JSONManager(context).getJson(sectionId);
    }

}
