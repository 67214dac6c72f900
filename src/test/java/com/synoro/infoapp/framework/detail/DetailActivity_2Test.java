/*
 * Tests the detail screen under Robolectric, mostly on the sample section 3, opened by id after
 * the loading activity has run. open builds the screen from a section id or from JSON, and texts
 * flattens the visible text views of a subtree. The tests check the texts and buttons shown, the
 * address button's intent, adding a contact, which menu items show, and that the map view follows
 * the activity lifecycle through two shadows.
 */
package com.synoro.infoapp.framework.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Intents.Insert;
import android.provider.ContactsContract.RawContacts;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class DetailActivity_2Test {

    /** null: the sample section 3. */
    private static DetailActivity_2 open(String json) {
        // The intent started by the loading activity is taken off the queue, so later
        // getNextStartedActivity calls see only intents from the detail screen.
        shadowOf(Robolectric.buildActivity(LoadingActivity.class).setup().get()).getNextStartedActivity();
        Intent intent = json == null ? new Intent().putExtra("sectionId", 3) : new Intent().putExtra("jsonContent", json);
        DetailActivity_2 activity = Robolectric.buildActivity(DetailActivity_2.class, intent).setup().get();
        // Idling the main looper runs the posted work before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Only a text view's own visibility is checked, so text inside a hidden group still
            // counts. Views that are neither text views nor groups add nothing, because the loop
            // condition fails at once.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void showsSampleSection() {
        DetailActivity_2 activity = open(null);
        assertEquals("Visitor Center|", texts(activity.findViewById(R.id.detailTitle)));
        assertEquals("Maps, tickets and advice|", texts(activity.findViewById(R.id.detailSubtitle)));
        assertTrue(activity.findViewById(R.id.detailImageContainer).isShown());
        ViewGroup buttons = activity.findViewById(R.id.detailButtons);
        assertEquals("Front desk|Info|Website|Office|", texts(buttons));
        assertEquals("About us|Opening hours|Mon-Fri 9:00-17:00, Sat 10:00-14:00|Admission|Free|"
                + "Good to know|Guided walks start at the front desk every hour.|",
                texts(activity.findViewById(R.id.detailTexts)));
        assertEquals("Map not available|", texts(activity.findViewById(R.id.mapLayout)));
        // The fourth button is the address button. Its tap starts a geo: intent with the address
        // URL-encoded, spaces as %20 and the comma as %2C.
        buttons.getChildAt(3).performClick();
        assertEquals("geo:0,0?q=1%20Main%20Street%2C%20Springfield",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void addsToContacts() {
        DetailActivity_2 activity = open(null);
        var shadow = shadowOf(activity);
        // No activity takes the contacts insert intent yet, so the menu item starts nothing.
        shadow.clickMenuItem(R.id.addContact);
        assertNull(shadow.getNextStartedActivity());

        ResolveInfo contacts = new ResolveInfo();
        contacts.activityInfo = new ActivityInfo();
        contacts.activityInfo.packageName = "contacts";
        contacts.activityInfo.name = "contacts.Insert";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Insert.ACTION).setType(RawContacts.CONTENT_TYPE), contacts);
        shadow.clickMenuItem(R.id.addContact);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals("Anna Maria Berg", intent.getStringExtra(Insert.NAME));
        // Insert.DATA holds one ContentValues per data row. Index 0 is the first phone with its
        // label, and index 3 is the postal address.
        var data = intent.<ContentValues>getParcelableArrayListExtra(Insert.DATA);
        assertEquals("+1 555 0100", data.get(0).getAsString(Phone.NUMBER));
        assertEquals("Front desk", data.get(0).getAsString(Phone.LABEL));
        assertEquals("1 Main Street, Springfield", data.get(3).getAsString(StructuredPostal.FORMATTED_ADDRESS));
    }

    private static Menu menu(String json) {
        return ((Toolbar) open(json).findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void menuItemsNeedTheirData() {
        Menu menu = menu(null);
        assertTrue(menu.findItem(R.id.addContact).isVisible() && menu.findItem(R.id.imageGallery).isVisible());
        // For a screen built from JSON whose only subsection has type 20101 and a gallery list,
        // both items are expected to be hidden.
        menu = menu("{sections:[{type:20101,gallery:[{url_m:landmark}]}]}");
        assertFalse(menu.findItem(R.id.addContact).isVisible() || menu.findItem(R.id.imageGallery).isVisible());
    }

    /**
     * Lifecycle calls recorded by RecordingMapView, in the order they happen.
     */
    static final List<String> mapCalls = new ArrayList<>();

    /**
     * Shadow reporting Play services as available, used by the test that expects a MapView to be
     * driven.
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }
    }

    @Implements(MapView.class)
    public static class RecordingMapView extends ShadowViewGroup {
        @Implementation public void onCreate(Bundle state) { mapCalls.add("create"); }
        @Implementation public void onResume() { mapCalls.add("resume"); }
        @Implementation public void onPause() { mapCalls.add("pause"); }
        @Implementation public void onDestroy() { mapCalls.add("destroy"); }
        @Implementation public void getMapAsync(OnMapReadyCallback callback) {}
    }

    /**
     * instrumentedPackages lets Robolectric apply these shadows to classes in the Play services
     * packages, which it does not instrument by default.
     */
    @Test
    @Config(instrumentedPackages = "com.google.android.gms", shadows = {PlayServicesPresent.class, RecordingMapView.class})
    public void mapViewFollowsTheScreen() {
        shadowOf(Robolectric.buildActivity(LoadingActivity.class).setup().get()).getNextStartedActivity();
        // setup runs create, start and resume, and the chain then pauses, resumes, pauses, stops
        // and destroys. The expected list shows that stop forwards no call to the map view.
        Robolectric.buildActivity(DetailActivity_2.class, new Intent().putExtra("sectionId", 3))
                .setup().pause().resume().pause().stop().destroy();
        assertEquals(List.of("create", "resume", "pause", "resume", "pause", "destroy"), mapCalls);
    }
}
