package com.synoro.infoapp.framework.json;

import android.app.Activity;
import android.os.AsyncTask;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.jsonkeys.JSONIntKeys;
import com.synoro.infoapp2.R;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the content server for a section. A higher version than the cached one replaces the cached
 * file, and the listener gets the new JSON on the main thread. No answer, an error, or an older or
 * equal version change nothing.
 */
public class JSONUpdater {

    private final String _baseUrl;
    private final JSONManager _manager;
    private final int _sectionId;
    private volatile JSONUpdateListener _listener;

    public JSONUpdater(Activity activity, int sectionId, JSONUpdateListener listener) {
        _baseUrl = activity.getString(R.string.content_server_url);
        _manager = new JSONManager(activity);
        _sectionId = sectionId;
        _listener = listener;
    }

    public void checkForUpdate() {
        new UpdateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void clearListener() {
        _listener = null;
    }

    /**
     * Runs in the background; returns the new JSON once it is written, else null.
     */
    private JSONObject update() {
        try {
            String text = new Downloader().downloadFromURL(new URL(_baseUrl + _sectionId + ".json"));
            JSONObject latest = new JSONObject(text);
            int cachedVersion = JSONIntKeys.CONTENT_VERSION.get(_manager.getJson(_sectionId));
            if (JSONIntKeys.CONTENT_VERSION.getInt(latest) <= cachedVersion) {
                return null;
            }
            new TextFileWriter(Charset.forName("UTF-8")).writeContent(_manager.getJsonFile(_sectionId), text);
            return latest;
        } catch (IOException | JSONException | JSONRetrievalFailureException e) {
            return null;
        }
    }

    private void onUpdate(JSONObject json) {
        JSONUpdateListener listener = _listener;
        if (json == null || listener == null) {
            return;
        }
        try {
            listener.onJSONUpdate(json);
        } catch (InvalidSectionException ignored) {
        }
    }

    /**
     * Static, so the task holds a reference only to its updater.
     */
    private static class UpdateTask extends AsyncTask<Void, Void, JSONObject> {

        private final JSONUpdater _updater;

        UpdateTask(JSONUpdater updater) {
            _updater = updater;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return _updater.update();
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            _updater.onUpdate(json);
        }
    }
}
