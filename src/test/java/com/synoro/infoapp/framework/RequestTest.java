/*
 * Checks that building a Request from extras without a section id throws
 * RequestBuildFailureException. It must throw both when no JSON content is given and when the JSON
 * content is cut short.
 */
package com.synoro.infoapp.framework;

import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void requestWithoutIdNeedsValidJson() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("PARENT_ICON", "heart");
        assertThrows(RequestBuildFailureException.class, () -> new Request(extras, context));
        // The JSON text ends right after a key and its colon, so parsing cannot complete.
        extras.putString("jsonContent", "{\"title\": ");
        assertThrows(RequestBuildFailureException.class, () -> new Request(extras, context));
    }
}
