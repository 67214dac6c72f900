/*
 * Tests how Address reads coordinates from JSON and how GeocodeAsyncTask fills coordinates that
 * are missing. Address is built from a JSON object with a text and a coordinates value. A
 * non-numeric latitude, a missing longitude or a coordinates value that is not an object leaves it
 * missing coordinates. GeocodeAsyncTask runs on the AsyncTask pool with a shadowed Geocoder, and
 * the test waits until its callback receives the list.
 */
package com.synoro.infoapp.framework.map;

import static org.junit.Assert.*;

import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.synoro.infoapp.framework.ContentServer;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class GeocodeAsyncTaskTest {

    /** ShadowGeocoder leaves the task's blocking lookup unanswered. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Each test sets this list. Null makes every lookup throw IOException, which exercises the
         * failure path.
         */
        static List<android.location.Address> matches;

        @Implementation
        protected List<android.location.Address> getFromLocationName(String name, int max) throws IOException {
            if (matches == null) throw new IOException();
            return matches;
        }
    }

    private static Address address(String coordinates) throws Exception {
        // The coordinates text is pasted into the JSON as it stands, so "null" yields a JSON null
        // and "5" a plain number. The unquoted keys and the value a are accepted by the lenient
        // org.json parser.
        return new Address(new JSONObject("{text:a,coordinates:" + coordinates + "}"));
    }

    @Test
    public void addressDropsMalformedCoordinates() throws Exception {
        assertTrue(address("{latitude:x,longitude:1}").isMissingCoordinates());
        assertTrue(address("{latitude:1}").isMissingCoordinates());
        assertTrue(address("5").isMissingCoordinates());
        // A longitude given as the string '2' is still read as the number 2.
        assertEquals(new LatLng(1, 2), address("{latitude:1,longitude:'2'}").getLatLng());
    }

    private static void geocode(List<Address> addresses) throws Exception {
        AtomicReference<List<Address>> done = new AtomicReference<>();
        new GeocodeAsyncTask(addresses, new Geocoder(RuntimeEnvironment.getApplication()), done::set)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Compares by identity: the task is expected to return the very list it was given, with
        // its addresses updated in place.
        assertTrue(ContentServer.waitFor(() -> done.get() == addresses));
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void fillsMissingCoordinates() throws Exception {
        android.location.Address match = new android.location.Address(Locale.US);
        match.setLatitude(3);
        match.setLongitude(4);
        GeocoderShadow.matches = List.of(match);
        Address located = address("{latitude:1,longitude:2}");
        Address missing = address("null");
        geocode(List.of(located, missing));
        // An address that already has coordinates keeps 1, 2. Only the one with null coordinates
        // takes 3, 4 from the geocoder's first match.
        assertEquals(new LatLng(1, 2), located.getLatLng());
        assertEquals(new LatLng(3, 4), missing.getLatLng());

        GeocoderShadow.matches = null;
        Address failing = address("null");
        geocode(List.of(failing));
        // When the lookup throws, the callback still fires, since geocode returns, but the address
        // stays missing coordinates.
        assertTrue(failing.isMissingCoordinates());
    }
}
