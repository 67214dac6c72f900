/*
 * Opens section 2's list after LoadingActivity has run, with "heart" as the parent icon. The first
 * test checks the action bar title, the single item decoration and each of the three rows' icon
 * tags. It then clicks every row and checks the started screen, the section id and the PARENT_ICON
 * passed on. The second test expects an unknown section id to make the list finish.
 */
package com.synoro.infoapp.framework.menuview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRecyclerViewInterfaceActivityTest {

    private static AppCompatActivity open(int sectionId) {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        return Robolectric.buildActivity(ListRecyclerViewInterfaceActivity.class,
                new Intent().putExtra("sectionId", sectionId).putExtra("PARENT_ICON", "heart")).setup().get();
    }

    @Test
    public void listShowsSubsectionsAndOpensRows() {
        AppCompatActivity list = open(2);
        assertEquals("Around town", list.getSupportActionBar().getTitle());
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        assertEquals(1, rows.getItemDecorationCount());
        String[] icons = {"information", "heart", "alarmclock"};
        String[] screens = {"DetailActivity_2", "HtmlActivity", "NotificationsActivity"};
        int[] ids = {3, 11, 12};
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], rows.getChildAt(i).findViewById(R.id.itemIcon).getTag());
            rows.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(list).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith("." + screens[i]));
            assertEquals(ids[i], started.getIntExtra("sectionId", 0));
            // Each started screen receives the clicked row's own icon as PARENT_ICON, not the
            // "heart" this list was opened with.
            assertEquals(icons[i], started.getStringExtra("PARENT_ICON"));
        }
    }

    @Test
    public void invalidRequestFinishes() {
        // Section 99 is expected to have no content, so the activity finishes during setup.
        assertTrue(open(99).isFinishing());
    }
}
