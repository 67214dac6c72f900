package com.synoro.infoapp.framework.imagegallery;

import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One image of a gallery array. An image without "url_m" is invalid. The source object is kept so
 * the gallery can be handed on as it was read.
 */
public class ImageInfo {

    private final JSONObject _json;
    private final String _urlM;

    public ImageInfo(JSONObject json) throws JSONException {
        _json = json;
        _urlM = JSONStringKeys.URL_M.getString(json);
    }

    /**
     * The images of a gallery array; an entry that is not a valid image is left out.
     */
    public static List<ImageInfo> readGallery(JSONArray gallery) {
        List<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < gallery.length(); i++) {
            try {
                images.add(new ImageInfo(gallery.getJSONObject(i)));
            }
            catch (JSONException ignored) {
            }
        }
        return images;
    }

    /**
     * A bundled drawable name or an image URL.
     */
    public String getUrlM() {
        return _urlM;
    }

    JSONObject getJson() {
        return _json;
    }
}
