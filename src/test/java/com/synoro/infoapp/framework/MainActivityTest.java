/*
 * Tests the app start and the main menu under Robolectric. start runs the loading activity, checks
 * that it finishes and starts the main activity, then builds that activity from the captured
 * intent. The tests read the menu grid, the social media row and the divider, and check which
 * intents taps on grid and social items start.
 */
package com.synoro.infoapp.framework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The main activity is built from the exact intent that the loading activity started, so each
     * test must pass through the loading activity first.
     */
    private static Activity start() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void startShowsMainMenuGridAndSocialRow() {
        Activity menu = start();
        assertEquals("Welcome", menu.getTitle());
        RecyclerView grid = menu.findViewById(R.id.contentRecyclerView);
        String titles = "";
        // Only rows the recycler view has laid out exist as children, so the string lists the
        // items on screen in order, each followed by a semicolon.
        for (int i = 0; i < grid.getChildCount(); i++)
            titles += ((TextView) grid.getChildAt(i).findViewById(R.id.itemTitle)).getText() + ";";
        assertEquals("Around town;Visitor Center;Photo gallery;Events;About the town;News;Town website;", titles);
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.itemIcon)).getDrawable());
        RecyclerView social = menu.findViewById(R.id.gridSocialMediaView);
        assertEquals(2, social.getChildCount());
        assertEquals("twitter", social.getChildAt(1).getTag());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void tapOpensItemScreenOrUrl() {
        Activity menu = start();
        RecyclerView grid = menu.findViewById(R.id.contentRecyclerView);
        RecyclerView social = menu.findViewById(R.id.gridSocialMediaView);
        // The first grid item opens a list screen for section 2 with an empty parent icon extra.
        // Item 6, the last, starts an ACTION_VIEW intent for a web address instead of an app
        // screen.
        grid.getChildAt(0).performClick();
        Intent list = shadowOf(menu).getNextStartedActivity();
        assertTrue(list.getComponent().getClassName().endsWith(".ListRecyclerViewInterfaceActivity"));
        assertEquals(2, list.getIntExtra("sectionId", 0));
        assertEquals("", list.getStringExtra("PARENT_ICON"));
        grid.getChildAt(6).performClick();
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/", web.getDataString());
        social.getChildAt(0).performClick();
        assertEquals("https://facebook.com/infoapp", shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
