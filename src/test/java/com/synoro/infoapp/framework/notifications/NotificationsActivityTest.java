/*
 * Tests NotificationsActivity. For section 7 it checks the title and the three bundled entries in
 * their order. A newer "7.json" from the local content server, picked up on pause and resume, is
 * expected to add a fourth entry at the top and keep "Pool" last. Content passed as a
 * "jsonContent" extra with an empty array shows an empty list without finishing. labels() renders
 * each laid-out row as "label: text".
 */
package com.synoro.infoapp.framework.notifications;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.ContentServer;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    private static List<String> labels(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.contentRecyclerView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            labels.add(((TextView) row.findViewById(R.id.label)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.text)).getText());
        }
        return labels;
    }

    @Test
    public void showsEntriesInOrderAndNewerOnesFromServer() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        ActivityController<NotificationsActivity> controller = Robolectric.buildActivity(
                NotificationsActivity.class, new Intent().putExtra("sectionId", 7)).setup();
        Activity activity = controller.get();
        assertEquals("News", activity.getTitle().toString());
        assertEquals(List.of("Road works: Harbour Road is closed until Friday.",
                "Library: The library opens at 10:00 on Saturdays.",
                "Pool: The outdoor pool opens in May."), labels(activity));

        try (ContentServer server = new ContentServer(activity)) {
            server.files.put("/7.json", Files.readAllBytes(Paths.get("stubs/content-server/7.json")));
            // Pausing and resuming is what the test relies on to start the update check against
            // the server.
            controller.pause().resume();
            assertTrue(ContentServer.waitFor(() -> labels(activity).size() == 4));
        }
        // The newer entry is expected first, so the list shows the newest entry at the top.
        assertEquals("Concert: Tickets for the spring concert are on sale.", labels(activity).get(0));
        assertEquals("Pool: The outdoor pool opens in May.", labels(activity).get(3));
    }

    @Test
    public void emptyContentShowsEmptyList() {
        // No sectionId is given; the section comes entirely from the jsonContent extra.
        Activity activity = Robolectric.buildActivity(NotificationsActivity.class, new Intent()
                .putExtra("jsonContent", "{title:'News',content:[]}")).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(List.of(), labels(activity));
    }
}
