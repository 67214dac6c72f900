/*
 * Reads a menu entry's section type from JSON and works out what tapping it does: open a URL,
 * launch an activity, or nothing. Web view and video gallery entries take their URL from the JSON
 * and count as social media when it matches the social site pattern. Social media entries build a
 * profile URL from a service code and a profile id. The constructor and updateContent both go
 * through populateFromJSON, which wraps any JSON or section error in one InvalidSectionException.
 */
package com.synoro.infoapp.framework.menuview;

import android.app.Activity;
import android.view.View;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Section;
import com.synoro.infoapp.framework.SectionType;
import com.synoro.infoapp.framework.jsonkeys.JSONIntKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an individual section. Contents will vary depending on what parent is and
 * sectionType.
 *
 */
class MenuItemSection extends Section {
    private static final Pattern SOCIAL_MEDIA_URL_PATTERN =
        Pattern.compile("^https?://([^/]+\\.)?(facebook|instagram|twitter|youtube)\\.com/.*$",
                        Pattern.CASE_INSENSITIVE);
    /**
     * Service codes read from the SERVICE key; any other value makes the section invalid.
     */
    private static final int FACEBOOK_SERVICE = 0;
    private static final int TWITTER_SERVICE  = 1;

    private Class<? extends Activity> _launchActivity;
    private boolean _isDetailSection = false;
    private boolean _isSocialMediaSection = false;
    /**
     * Empty means the entry opens no link, and getOnClickListener falls back to the launch
     * activity.
     */
    private String _url = "";

    /**
     * Constructor for Section objects.
     *
     * @param   id
     *          Section ID of this menu item.
     *@param    json
     *          The data for this section (and its subsections) as JSON.
     *@throws   InvalidSectionException
     *          The section type must always be defined.
     */
    MenuItemSection(int id, JSONObject json) throws InvalidSectionException {
        super(id, json);
        populateFromJSON(json);
    }

    private void populateFromJSON(JSONObject json) throws InvalidSectionException {
        try {
            setProperties(json);
        }
        catch (JSONException | InvalidSectionException exception) {
            throw new InvalidSectionException("Unable to create MenuItemSection", exception);
        }
    }

    private void setProperties(JSONObject json) throws
        JSONException,
        InvalidSectionException {
        int sectionTypeInt = JSONIntKeys.SECTION_TYPE.getInt(json);
        SectionType sectionType = SectionType.getSectionType(sectionTypeInt);
        _isDetailSection = sectionType == SectionType.SectionTypeDetail;
        // May be null, which getOnClickListener checks before building an ActivityLauncher.
        _launchActivity = sectionType.getLaunchActivity();
        // An update may change the type, so a link from the old JSON does not carry over.
        _url = "";
        // Reset as well, so an entry that stops being social leaves the grid's social row on the
        // next updateView.
        _isSocialMediaSection = false;

        if ((sectionType == SectionType.SectionTypeWebView) || (sectionType == SectionType.SectionTypeVideoGallery)) {
            _url = JSONStringKeys.URL.getString(json);
            // matches() requires the whole URL to fit the pattern, not only a part of it.
            _isSocialMediaSection = SOCIAL_MEDIA_URL_PATTERN.matcher(_url).matches();
        } else if (sectionType == SectionType.SectionTypeSocialMedia) {
            int service = JSONIntKeys.SERVICE.getInt(json);
            String profileId = JSONStringKeys.PROFILE_ID.getString(json);

            if (service == FACEBOOK_SERVICE) {
                _url = "https://facebook.com/" + profileId;
                _isSocialMediaSection = true;
            } else if (service == TWITTER_SERVICE) {
                _url = "https://twitter.com/" + profileId;
                _isSocialMediaSection = true;
            } else {
                // Thrown here, then rewrapped by populateFromJSON.
                throw new InvalidSectionException("Unknown social media service: " + service);
            }
        }
    }

    boolean isDetailSection() {
        return _isDetailSection;
    }
    boolean isSocialMediaSection() {
        return _isSocialMediaSection;
    }

    View.OnClickListener getOnClickListener() {
        // Launches with an empty parent icon.
        return getOnClickListener("");
    }

    /**
     * A URL wins over the launch activity, and with neither the caller gets null.
     */
    View.OnClickListener getOnClickListener(String parentIcon) {
        if (_url.length() > 0) {
            return new UrlLauncher(_url);
        } else if (null != _launchActivity) {
            return new ActivityLauncher(_launchActivity, getId(), parentIcon);
        } else {
            return null;
        }
    }

    @Override
    public void updateContent(JSONObject json) throws InvalidSectionException {
        // The base class is updated first, then the menu fields are worked out again from the same
        // JSON.
        super.updateContent(json);
        populateFromJSON(json);
    }
}
