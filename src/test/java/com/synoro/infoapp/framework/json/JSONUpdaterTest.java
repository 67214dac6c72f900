/*
 * Tests JSONUpdater against the local content server. The first test opens section 2's list,
 * serves a newer "2.json" and pauses and resumes the list. It expects the list to grow from three
 * rows to four and the cached section's version to become 2. The second test expects three checks
 * to leave both cache and listener untouched: one with no server answering, one where the served
 * section differs only in title, and one whose listener is cleared before its result is delivered.
 */
package com.synoro.infoapp.framework.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp.framework.ContentServer;
import com.synoro.infoapp.framework.LoadingActivity;
import com.synoro.infoapp.framework.menuview.ListRecyclerViewInterfaceActivity;
import com.synoro.infoapp2.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class JSONUpdaterTest {

    private Activity _activity;
    /**
     * Gathers every JSONObject any updater hands to its listener. The second test needs it empty
     * at the end.
     */
    private final List<JSONObject> _updates = new ArrayList<>();

    @Before
    public void unpackContent() {
        _activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    @Test
    public void aNewerSectionReplacesTheCacheAndRefreshesTheList() throws Exception {
        Intent intent = new Intent(_activity, ListRecyclerViewInterfaceActivity.class)
                .putExtra("sectionId", 2);
        ActivityController<ListRecyclerViewInterfaceActivity> list =
                Robolectric.buildActivity(ListRecyclerViewInterfaceActivity.class, intent).setup();
        RecyclerView view = list.get().findViewById(R.id.contentRecyclerView);
        assertEquals(3, view.getAdapter().getItemCount());
        try (ContentServer server = new ContentServer(_activity)) {
            server.files.put("/2.json", Files.readAllBytes(Paths.get("stubs/content-server/2.json")));
            // Pausing and resuming the list is what the test relies on to start a fresh update
            // check.
            list.pause().resume();
            assertTrue(ContentServer.waitFor(() -> view.getAdapter().getItemCount() == 4));
            assertEquals(2, new JSONManager(_activity).getJson(2).getInt("version"));
        }
    }

    @Test
    public void anEqualVersionNoAnswerOrAClearedListenerChangesNothing() throws Exception {
        // Each check runs its download to the end on this thread, its result posted to the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        JSONObject cached = new JSONManager(_activity).getJson(2);
        // This check runs before the server is started, so it gets no answer.
        checkForUpdate(2);
        try (ContentServer server = new ContentServer(_activity)) {
            // The served copy keeps the cached version and changes only the title. put changes the
            // in-memory object alone, so the file on disk still says "Around town".
            server.files.put("/2.json", cached.put("title", "Changed").toString().getBytes("UTF-8"));
            server.files.put("/7.json", Files.readAllBytes(Paths.get("stubs/content-server/7.json")));
            checkForUpdate(2);
            // The executor runs the download inline, so this check has already finished and only
            // its result is waiting on the looper. Clearing the listener before idling means that
            // result reaches nobody.
            checkForUpdate(7).clearListener();
            shadowOf(Looper.getMainLooper()).idle();
            // Two requests: the "2.json" check and the "7.json" check. The first check ran before
            // the server existed.
            assertEquals(2, server.requests.get());
        }
        // The title on disk is unchanged, so an answer with an equal version is not written to the
        // cache.
        assertEquals("Around town", new JSONManager(_activity).getJson(2).getString("title"));
        assertTrue(_updates.isEmpty());
    }

    private JSONUpdater checkForUpdate(int sectionId) {
        JSONUpdater updater = new JSONUpdater(_activity, sectionId, _updates::add);
        updater.checkForUpdate();
        return updater;
    }
}
