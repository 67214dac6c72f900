package com.synoro.infoapp.framework.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.synoro.infoapp2.databinding.MapBinding;

import java.util.List;

/**
 * Shows a list of Address objects as markers on a fixed, non-interactive map inside the views of a
 * MapBinding. setupMap runs first: it shows an error text when Google Play services is unavailable
 * and hides the holder when the list is empty. Otherwise it builds a MapView, ties it to the
 * screen lifecycle, requests the map asynchronously and creates a Geocoder when some address lacks
 * coordinates. onMapReady stores the map. If that Geocoder exists, it runs a GeocodeAsyncTask
 * whose onGeocodingComplete callback places the markers; otherwise the markers are placed at once.
 * setMarkersOnMap fits the camera to the markers and caps the zoom.
 */
public class MapDesign implements GeocodeAsyncTask.GeocodingCompleteListener, OnMapReadyCallback {

    /**
     * Zoom for the initial camera and the upper limit applied after fitting the markers.
     */
    private static final int MAX_MAP_ZOOM = 15;
    /**
     * Non-null only when setupMap found an address without coordinates; onMapReady uses it to
     * choose between geocoding and placing markers directly.
     */
    private Geocoder geocoder;
    private final List<Address> addressesToMap;
    /**
     * Null until onMapReady; setMarkersOnMap returns early while it is null.
     */
    private GoogleMap map;

    public MapDesign(List<Address> addressesToMap) {
        this.addressesToMap = addressesToMap;
    }

    public void setupMap(MapBinding binding) {
        TextView errorView = binding.mapNotAvailable;
        ViewGroup mapLayout = binding.mapHolder;

        Context c = mapLayout.getContext();
        if (c == null) {
            throw new NullPointerException("No map view context");
        }

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int errorCode = googleAPI.isGooglePlayServicesAvailable(c);

        // When Play services is missing or unusable, the holder and the error text are shown and
        // no MapView is created, so getMapAsync is never called.
        if (errorCode != ConnectionResult.SUCCESS) {
            mapLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            if (addressesToMap.size() == 0) {
                // Hide the map if there are no addresses to map
                mapLayout.setVisibility(View.GONE);
                return;
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Initial camera: latitude 37, longitude -87, zoom 15, tilt 45, bearing 0;
            // setMarkersOnMap moves it once at least one marker has coordinates.
            CameraPosition camera = new CameraPosition(new LatLng(37, -87), MAX_MAP_ZOOM, 45, 0);
            // All gestures and controls are off, so the user can't move the map away from the
            // fitted markers.
            GoogleMapOptions options = new GoogleMapOptions().camera(camera).compassEnabled(false)
                    .rotateGesturesEnabled(false).scrollGesturesEnabled(false)
                    .tiltGesturesEnabled(false).zoomControlsEnabled(false).zoomGesturesEnabled(false);
            MapView mapView = new MapView(c, options);
            mapView.setLayoutParams(params);
            mapView.setBackgroundColor(Color.TRANSPARENT);
            // MapView needs its lifecycle calls forwarded: it is created here, then follows the
            // screen's resume, pause and destroy. The observer is brought up to the screen's
            // current state, so it resumes the map view at once when the screen is already resumed.
            mapView.onCreate(null);
            ((LifecycleOwner) c).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    mapView.onPause();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    mapView.onResume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    mapView.onDestroy();
                }
            });
            mapView.getMapAsync(this);

            errorView.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);

            if (needsGeocoding()) {
                // Built only when needed; its presence is what onMapReady checks.
                geocoder = new Geocoder(c);
            }
            mapLayout.addView(mapView);
        }
    }

    private boolean needsGeocoding() {
        for (Address a : addressesToMap) {
            if (a.isMissingCoordinates()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Addresses still without coordinates are skipped; if none has coordinates, the camera stays
     * at its initial position.
     */
    private void setMarkersOnMap(List<Address> markerList) {
        if (map == null) {
            return;
        }
        boolean mapHasContent = false;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Address markerInfo : markerList) {
            if (markerInfo.getLatLng() != null) {
                mapHasContent = true;

                MarkerOptions marker = new MarkerOptions();
                marker.position(markerInfo.getLatLng());
                if (markerInfo.hasLabel()) {
                    marker.title(markerInfo.getLabel());
                }

                builder.include(marker.getPosition());
                map.addMarker(marker);
            }
        }

        if (mapHasContent) {
            // The bounds are fitted into a 300 by 100 area with no padding. For example, a single
            // marker gives bounds of one point, the fit zooms in as far as the map allows, and the
            // check below brings the zoom back to 15.
            int mapWidth = 300;
            int mapHeight = 100;
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight, 0);
            map.moveCamera(update);

            if (map.getCameraPosition().zoom > MAX_MAP_ZOOM) {
                // Limit the Google Maps zoom to a reasonable amount
                map.moveCamera(CameraUpdateFactory.zoomTo(MAX_MAP_ZOOM));
            }

        }
    }

    @Override
    public void onGeocodingComplete(List<Address> addresses) {
        setMarkersOnMap(addresses);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (geocoder == null) {
            setMarkersOnMap(addressesToMap);
        } else {
            // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of on
            // the default serial queue.
            new GeocodeAsyncTask(addressesToMap, geocoder, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
