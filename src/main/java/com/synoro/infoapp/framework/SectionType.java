/*
 * Maps numeric section type ids to constants and, where one is given, to the activity that shows
 * that section. getSectionType builds an id-to-constant map from values() on first use and answers
 * later lookups from it, falling back to SectionTypeUnknown for unmatched ids. Several types share
 * an activity, such as both gallery types using ImageGalleryActivity. Negative ids belong to
 * MainActivity, LoadingActivity, CalendarDetailActivity and the unknown fallback.
 */
package com.synoro.infoapp.framework;

import android.app.Activity;

import com.synoro.infoapp.framework.calendar.CalendarActivity;
import com.synoro.infoapp.framework.calendar.CalendarDetailActivity;
import com.synoro.infoapp.framework.detail.DetailActivity_2;
import com.synoro.infoapp.framework.htmlcontent.HtmlActivity;
import com.synoro.infoapp.framework.imagegallery.ImageGalleryActivity;
import com.synoro.infoapp.framework.menuview.ListRecyclerViewInterfaceActivity;
import com.synoro.infoapp.framework.notifications.NotificationsActivity;

import java.util.concurrent.ConcurrentHashMap;

public enum SectionType {

    SectionTypeSectionContainer(20000, ListRecyclerViewInterfaceActivity.class),

    SectionTypeDetail(20100, DetailActivity_2.class),
    SectionTypeDetailEmptySpace(20106),
    SectionTypeDetailImageGallery(20101, ImageGalleryActivity.class),
    SectionTypeDetailHeaders(20103),
    SectionTypeDetailFullSeparator(20102),
    SectionTypeDetailSplitSeparator(20104),
    SectionTypeDetailText(20105),
    SectionTypeDetailRichText(20109),
    SectionTypeDetailConvertedRichText(20110),
    SectionTypeDetailContactCard(20107),
    SectionTypeDetailMap(20108),

    SectionTypeCalendar(20200, CalendarActivity.class),
    SectionTypeLeafLiveList(20600, NotificationsActivity.class),
    SectionTypeGallery(20700, ImageGalleryActivity.class),
    SectionTypeHtmlContent(20400, HtmlActivity.class),
    SectionTypeNotificationLiveList(20900, NotificationsActivity.class),
    SectionTypeWebView(21000),

    SectionTypeSocialMedia(20300),
    SectionTypeVideoGallery(21200),

    SectionTypeMain(-1, MainActivity.class),
    SectionTypeLoading(-2, LoadingActivity.class),
    SectionTypeCalendarDetail(-3, CalendarDetailActivity.class),

    SectionTypeUnknown(-20);

    private static ConcurrentHashMap<Integer, SectionType> _map;
    /**
     * Stays null for constants built with the id-only constructor, so getLaunchActivity can return
     * null and callers must check.
     */
    private Class<? extends Activity> _activity = null;
    private final int _sectionTypeId;

    SectionType(int sectionTypeId) {
        _sectionTypeId = sectionTypeId;
    }

    SectionType(int sectionTypeId, Class<? extends Activity> activity) {
        this(sectionTypeId);
        _activity = activity;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return _activity;
    }

    public int getSectionTypeId() {
        return _sectionTypeId;
    }

    public static SectionType getSectionType(int sectionTypeId) {
        // Copying the static field to a local means concurrent first calls may each build a map,
        // but every build holds the same entries, so lookups agree whichever is stored.
        ConcurrentHashMap<Integer, SectionType> map = _map;
        if(map == null) {
            SectionType[] sectionTypes = values();
            map = new ConcurrentHashMap<Integer, SectionType>(sectionTypes.length);
            for(SectionType sectionType : sectionTypes) {
                // Each constant has a distinct id, so no put overwrites another.
                map.put(sectionType.getSectionTypeId(), sectionType);
            }
            _map = map;
        }
        SectionType sectionType = map.get(sectionTypeId);
        // For example, 20105 yields SectionTypeDetailText, while an id such as 12345 that is not
        // listed yields SectionTypeUnknown rather than null.
        return sectionType == null ? SectionTypeUnknown : sectionType;
    }

}
