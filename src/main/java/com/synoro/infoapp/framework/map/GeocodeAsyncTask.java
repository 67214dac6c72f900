package com.synoro.infoapp.framework.map;

import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Gives each address without coordinates those of the geocoder's first match for its text. An
 * address that fails (I/O error or no match) keeps none. The listener gets the same list, on the
 * main thread.
 */
public class GeocodeAsyncTask extends AsyncTask<Void, Void, List<Address>> {

    public interface GeocodingCompleteListener {
        void onGeocodingComplete(List<Address> addresses);
    }

    private final List<Address> _addresses;
    private final Geocoder _geocoder;
    private final GeocodingCompleteListener _listener;

    GeocodeAsyncTask(List<Address> addresses, Geocoder geocoder,
                     GeocodingCompleteListener listener) {
        _addresses = addresses;
        _geocoder = geocoder;
        _listener = listener;
    }

    @Override
    protected List<Address> doInBackground(Void... params) {
        for (Address address : _addresses) {
            if (address.isMissingCoordinates()) {
                geocode(address);
            }
        }
        return _addresses;
    }

    @Override
    protected void onPostExecute(List<Address> addresses) {
        _listener.onGeocodingComplete(addresses);
    }

    private void geocode(Address address) {
        try {
            List<android.location.Address> matches =
                    _geocoder.getFromLocationName(address.getText(), 1);
            if (matches == null || matches.isEmpty()) {
                return;
            }
            android.location.Address match = matches.get(0);
            // getLatitude and getLongitude throw for a match that has none.
            if (match.hasLatitude() && match.hasLongitude()) {
                address.setLatLng(match.getLatitude(), match.getLongitude());
            }
        } catch (IOException e) {
            //nop: the address keeps no coordinates
        }
    }
}
