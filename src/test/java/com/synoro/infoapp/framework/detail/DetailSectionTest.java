/*
 * Tests how DetailSection reads subsections from a sections array. It covers headers, text lines,
 * contact data with blank entries dropped, the display name fallback, and updateContent replacing
 * everything read before.
 */
package com.synoro.infoapp.framework.detail;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailSectionTest {

    /**
     * Wraps the given subsection items in a sections array under section id 1.
     */
    private static DetailSection section(String subsections) throws Exception {
        return new DetailSection(1, new JSONObject("{sections:[" + subsections + "]}"));
    }

    @Test
    public void readsSubsections() throws Exception {
        // The plain string item is skipped. The headers come from the first 20103 item and the
        // text label from the second's section_title. Phone, web and email entries whose text is
        // blank after trimming are dropped, and the kept phone is trimmed to 1.
        DetailSection section = section("'bad',{type:20103,header_one:A,header_two:B},"
                + "{type:20103,header_one:C,header_two:D,section_title:E},"
                + "{type:20107,add_to_contacts:{values:{first_name:Ann,last_name:Lee,organization:O,"
                + "phone:[{label:'',text:' '},{label:p,text:' 1 '}],web:[{label:w,text:' '}],email:[{text:''}]}}}");
        assertEquals("AB", section.getHeader() + section.getSubheader());
        assertEquals("E", section.getTextLines().get(0).label);
        assertEquals("Ann Lee", section.getDisplayName());
        assertEquals(1, section.getPhone().size());
        assertEquals("1", section.getPhone().get(0).value);
        assertTrue(section.getWeb().isEmpty() && section.getEmail().isEmpty());
        // With no first or last name, the display name falls back to the organization.
        assertEquals("O", section("{type:20107,add_to_contacts:{values:{organization:O}}}").getDisplayName());
    }

    @Test
    public void updateContentReplacesTheOldContent() throws Exception {
        DetailSection section = section("{type:20103,header_one:A,section_title:E},"
                + "{type:20107,add_to_contacts:{values:{first_name:Ann,phone:[{label:p,text:1}]}}}");
        section.updateContent(new JSONObject("{sections:[{type:20103,header_one:B}]}"));
        assertEquals("B", section.getHeader());
        // Data missing from the new content is cleared, not kept: the display name becomes empty,
        // and the text lines and phones become empty lists.
        assertEquals("", section.getDisplayName());
        assertTrue(section.getTextLines().isEmpty() && section.getPhone().isEmpty());
    }
}
