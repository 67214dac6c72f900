package com.synoro.infoapp.framework.map;

import com.google.android.gms.maps.model.LatLng;
import com.synoro.infoapp.framework.jsonkeys.JSONDoubleKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONObjectKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one address for the map: display text, a label and optional coordinates, built either from
 * JSON or from plain text.
 */
public class Address {
    private final String label;
    private final String text;
    private LatLng coordinates;

    public Address(JSONObject jsonObject) throws JSONException {
        label = JSONStringKeys.LABEL.get(jsonObject);
        // Text is required: getString throws and the whole constructor fails.
        text = JSONStringKeys.TEXT.getString(jsonObject);

        if (!JSONObjectKeys.COORDINATES.isNull(jsonObject)) {
            // Any error reading latitude or longitude leaves coordinates null, so
            // isMissingCoordinates reports true and MapDesign treats the address as needing
            // geocoding.
            try {
                JSONObject c = JSONObjectKeys.COORDINATES.getJSONObject(jsonObject);
                double lat = JSONDoubleKeys.LATITUDE.getDouble(c);
                double lng = JSONDoubleKeys.LONGITUDE.getDouble(c);
                coordinates = new LatLng(lat, lng);
            } catch (JSONException e) {
                //nop
            }
        }
    }

    /**
     * An empty label makes hasLabel false, and coordinates stay null until setLatLng is called.
     */
    public Address(String text) {
        label = "";
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    String getLabel() {
        return this.label;
    }

    LatLng getLatLng() {
        return this.coordinates;
    }

    boolean isMissingCoordinates() {
        return (coordinates == null);
    }

    boolean hasLabel() {
        return (label.length() > 0);
    }

    void setLatLng(double latitude, double longitude) {
        coordinates = new LatLng(latitude, longitude);
    }
}
