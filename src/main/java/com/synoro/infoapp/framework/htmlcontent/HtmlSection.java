package com.synoro.infoapp.framework.htmlcontent;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Section;
import com.synoro.infoapp.framework.imagegallery.ImageInfo;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTML section: its HTML body (required), an optional subtitle and optional gallery images.
 */
public class HtmlSection extends Section {

    private final String html;
    private final List<ImageInfo> images;
    private final String subtitle;

    /**
     * A section without "html", or with a gallery that is not an array, is invalid. A gallery
     * image without a URL is left out.
     */
    public HtmlSection(int sectionId, JSONObject json) throws InvalidSectionException {
        super(sectionId, json);
        subtitle = JSONStringKeys.SUBTITLE.get(json);
        try {
            html = JSONStringKeys.HTML.getString(json);
            images = JSONArrayKeys.GALLERY.isNull(json) ? new ArrayList<>()
                    : ImageInfo.readGallery(JSONArrayKeys.GALLERY.getJSONArray(json));
        }
        catch (JSONException e) {
            throw new InvalidSectionException("Error getting HtmlSection content", e);
        }
    }

    String getSubtitle() {
        return subtitle;
    }

    String getHtml() {
        return html;
    }

    boolean hasImages() {
        return images.size() > 0;
    }

    List<ImageInfo> getImages() {
        return images;
    }
}
