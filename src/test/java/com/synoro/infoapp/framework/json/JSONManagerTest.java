/*
 * Checks that JSONManager.getJson throws JSONRetrievalFailureException for section 99, for which
 * the test expects no JSON file.
 */
package com.synoro.infoapp.framework.json;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSONManagerTest {

    @Test
    public void missingFileFails() {
        JSONManager manager = new JSONManager(RuntimeEnvironment.getApplication());
        assertThrows(JSONRetrievalFailureException.class, () -> manager.getJson(99));
    }
}
