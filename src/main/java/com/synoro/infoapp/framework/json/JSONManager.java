/*
 * Maps a section id to a file in the cache's json directory and parses the whole file as one
 * JSONObject. JSONUpdater uses getJsonFile to overwrite the file that getJson reads.
 */
package com.synoro.infoapp.framework.json;

import android.content.Context;

import com.synoro.infoapp.framework.CacheManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the cached JSON of a section: section N is json/N.json in the cache.
 */
public class JSONManager {

    private final File _directory;
    private final TextFileReader _reader = new TextFileReader(Charset.forName("UTF-8"));

    public JSONManager(Context context) {
        _directory = new CacheManager(context).getJsonDir();
    }

    public JSONObject getJson(int sectionId) throws JSONRetrievalFailureException {
        try {
            // The whole file is read into one string before parsing.
            return new JSONObject(_reader.readContent(getJsonFile(sectionId)));
        } catch (IOException | JSONException e) {
            // Read errors and parse errors both become one exception type whose message names the
            // section.
            throw new JSONRetrievalFailureException("Unable to read section " + sectionId, e);
        }
    }

    File getJsonFile(int sectionId) {
        return new File(_directory, sectionId + ".json");
    }
}
