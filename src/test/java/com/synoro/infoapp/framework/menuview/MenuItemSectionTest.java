/*
 * Checks MenuItemSection built from JSON under parent id 5. The tests cover social-media detection
 * from the URL's host or a known service type, an invalid service section rejected with
 * InvalidSectionException, an unknown type with no click listener, and updateContent moving an
 * item to another type.
 */
package com.synoro.infoapp.framework.menuview;

import static org.junit.Assert.*;

import com.synoro.infoapp.framework.InvalidSectionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuItemSectionTest {

    private static MenuItemSection item(String json) throws Exception {
        return new MenuItemSection(5, new JSONObject(json));
    }

    @Test
    public void socialMediaFromUrlPatternOrKnownService() throws Exception {
        // The host test ignores case and accepts an "m." prefix.
        assertTrue(item("{type: 21000, url: 'http://m.YouTube.com/x'}").isSocialMediaSection());
        assertTrue(item("{type: 21200, url: 'https://instagram.com/x'}").isSocialMediaSection());
        assertFalse(item("{type: 21000, url: 'https://notfacebook.com/x'}").isSocialMediaSection());
        // A host that only contains or begins with a known name, such as "notfacebook.com" or
        // "twitter.com.example.org", must not count as social media.
        assertFalse(item("{type: 21000, url: 'https://twitter.com.example.org/x'}").isSocialMediaSection());
        assertThrows(InvalidSectionException.class, () -> item("{type: 20300, service: 2, profile_id: 'x'}"));
    }

    @Test
    public void unknownTypeHasNoClickAction() throws Exception {
        assertNull(item("{type: 12345}").getOnClickListener());
    }

    @Test
    public void updateToAnotherTypeDropsTheOldLink() throws Exception {
        MenuItemSection item = item("{type: 21000, url: 'https://facebook.com/x'}");
        item.updateContent(new JSONObject("{type: 20100}"));
        assertFalse(item.isSocialMediaSection());
        // After the update the item has lost its social-media link, and the new type's click
        // listener is an ActivityLauncher.
        assertTrue(item.getOnClickListener() instanceof ActivityLauncher);
    }
}
