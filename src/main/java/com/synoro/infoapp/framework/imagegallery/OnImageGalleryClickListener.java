/*
 * click puts each image's kept source JSON back into a gallery array and wraps it in a content
 * object. It then starts ImageGalleryActivity with that content as a "jsonContent" string, which
 * the activity reads through its request.
 */
package com.synoro.infoapp.framework.imagegallery;

import android.app.Activity;
import android.content.Intent;

import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Opens the image gallery with the given images, passed as JSON content in the launch extras.
 */
public class OnImageGalleryClickListener {

    private final List<ImageInfo> _images;

    public OnImageGalleryClickListener(List<ImageInfo> images) {
        _images = images;
    }

    public void click(Activity activity) {
        JSONArray gallery = new JSONArray();
        for (ImageInfo image : _images) {
            // The source objects go in as they were read, so fields other than url_m survive the
            // trip.
            gallery.put(image.getJson());
        }
        JSONObject content = new JSONObject();
        try {
            JSONArrayKeys.GALLERY.put(content, gallery);
        }
        catch (JSONException e) {
            // If the array cannot be stored, no screen opens.
            return;
        }
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("jsonContent", content.toString());
        activity.startActivity(intent);
    }
}
