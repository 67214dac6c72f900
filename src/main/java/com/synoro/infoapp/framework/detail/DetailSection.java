/*
 * Parses a detail section's JSON into the lists and strings that the detail screen and its menu
 * read. The constructor and updateContent both call populateFromJSON, which walks the subsections
 * array and dispatches each entry by its section type to a reader for images, contact card,
 * headers, text or map locations. Readers wrap each array element in its own try, so a malformed
 * element is dropped while its siblings are still read; only a failure to read the subsections
 * array itself becomes an InvalidSectionException. Results accumulate across subsections, so their
 * order in the JSON fixes the order of text lines, images and locations.
 */
package com.synoro.infoapp.framework.detail;

import com.synoro.infoapp.framework.InvalidSectionException;
import com.synoro.infoapp.framework.Section;
import com.synoro.infoapp.framework.SectionType;
import com.synoro.infoapp.framework.imagegallery.ImageInfo;
import com.synoro.infoapp.framework.jsonkeys.JSONArrayKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONIntKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONObjectKeys;
import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;
import com.synoro.infoapp.framework.map.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSection extends Section {

    /**
     * These four lists are filled only from a contact card's add-to-contacts values;
     * hasContactInfo is true when any of them is non-empty.
     */
    private final List<AddressContactValue> addresses = new ArrayList<>();
    private String displayName = "";
    private final List<EmailContactValue> email = new ArrayList<>();
    /**
     * Start empty rather than null; setupHeaders tests headerOne.length() to decide whether a
     * headers subsection still gets to fill them.
     */
    private String headerOne = "";
    private String headerTwo = "";
    /**
     * Filled from both gallery subsections and contact cards; the first entry supplies
     * getDetailImage.
     */
    private final List<ImageInfo> images = new ArrayList<>();
    private final List<TextLine> lines = new ArrayList<>();
    private final List<Address> mapLocations = new ArrayList<>();
    private final List<PhoneContactValue> phone = new ArrayList<>();
    private final List<WebContactValue> web = new ArrayList<>();

    DetailSection(int sectionId, JSONObject json) throws InvalidSectionException
    {
        // Java runs the field initializers after super returns and before populateFromJSON, so the
        // lists exist when parsing starts.
        super(sectionId, json);
        populateFromJSON(json);
    }

    List<AddressContactValue> getAddresses() { return addresses; }

    String getDisplayName() { return displayName; }

    List<EmailContactValue> getEmail() { return email; }

    List<PhoneContactValue> getPhone() { return phone; }

    List<WebContactValue> getWeb() { return web; }

    /**
     * Returns the getUrlM value of the first image, or an empty string when there are none.
     */
    String getDetailImage()
    {
        return hasImages() ? images.get(0).getUrlM() : "";
    }


    /**
     * The list itself is returned, so updateContent's clear also empties the list a caller holds.
     */
    List<ImageInfo> getGallery() {
        return images;
    }

    String getHeader() { return headerOne; }

    List<Address> getMapLocations() { return mapLocations; }

    String getSubheader() { return headerTwo; }

    List<TextLine> getTextLines() { return lines; }

    boolean hasContactInfo()
    {
        // displayName alone does not count; only the four value lists do.
        return (addresses.size() > 0) || (email.size() > 0) || (phone.size() > 0) ||
                (web.size() > 0);
    }

    boolean hasImages() { return images.size() > 0; }

    /**
     * The menu uses this to show the gallery only from two images up, while hasImages needs just
     * one.
     */
    int getNumberOfImages() {
        return images.size();
    }

    private void populateFromJSON(JSONObject json) throws InvalidSectionException {
        try {
            addSubsections(json);
        }
        catch (final JSONException exception) {
            // Only a JSONException from reading the subsections array reaches here, since each
            // entry is processed under its own catch.
            throw new InvalidSectionException("Error getting DetailSection sections", exception);
        }
    }

    private void addSubsections(JSONObject json) throws JSONException {
        final JSONArray subsections = JSONArrayKeys.SUBSECTIONS.getJSONArray(json);
        for (int i = 0; i < subsections.length(); i++)
            tryProcessingSubsection(subsections, i);
    }

    @Override
    public void updateContent(JSONObject json) throws InvalidSectionException {
        super.updateContent(json);
        // The refreshed JSON replaces the old content, so the lists and headers start empty again.
        addresses.clear();
        email.clear();
        images.clear();
        lines.clear();
        mapLocations.clear();
        phone.clear();
        web.clear();
        // Resetting all three strings matters: otherwise refreshed JSON without headers would keep
        // the old ones, and setupHeaders would ignore new headers because headerOne is non-empty.
        displayName = headerOne = headerTwo = "";
        populateFromJSON(json);
    }

    private void tryProcessingSubsection(JSONArray subsections, int i)
    {
        try
        {
            // A subsection that isn't an object or whose type can't be read is skipped, and the
            // loop continues with the next index.
            processSubsection(subsections, i);
        }
        catch (JSONException e) {}
    }

    private void processSubsection(JSONArray subsections, int i) throws JSONException {

        final JSONObject subsection = subsections.getJSONObject(i);
        final SectionType subsectionType = SectionType.getSectionType(
                JSONIntKeys.SECTION_TYPE.getInt(subsection));
        // Converted rich text and plain text share one reader; all other types add nothing.
        switch (subsectionType) {
            case SectionTypeDetailImageGallery:
                setupImages(subsection);
                break;
            case SectionTypeDetailContactCard:
                setupContactContent(subsection);
                break;
            case SectionTypeDetailHeaders:
                setupHeaders(subsection);
                break;
            case SectionTypeDetailConvertedRichText:
                setupText(subsection);
                break;
            case SectionTypeDetailText:
                setupText(subsection);
                break;
            case SectionTypeDetailMap:
                setupMap(subsection);
                break;
            default:
                break;
        }
    }

    /**
     * Catches errors from reading the locations array itself; per-element errors are caught one
     * level down in tryAddingLocation.
     */
    private void setupMap(JSONObject subsection)
    {
        try
        {
            addLocations(subsection);
        }
        catch (JSONException e) {}
    }

    private void addLocations(JSONObject subsection) throws JSONException
    {
        // When isNull reports the locations key, the map list is left unchanged instead of failing
        // the subsection.
        if (JSONArrayKeys.LOCATIONS.isNull(subsection)) return;

        final JSONArray locations = JSONArrayKeys.LOCATIONS.getJSONArray(subsection);
        for (int i = 0; i < locations.length(); i++)
        {
            tryAddingLocation(locations, i);
        }
    }

    private void tryAddingLocation(JSONArray locations, int i)
    {
        try
        {
            addLocation(locations, i);
        }
        catch (JSONException e) {}
    }

    private void addLocation(JSONArray locations, int i) throws JSONException
    {
        final JSONObject location = locations.getJSONObject(i);
        mapLocations.add(new Address(location));
    }

    /**
     * Catches errors from reading the gallery array itself; per-element errors are caught in
     * tryAddingImage.
     */
    private void setupImages(JSONObject subsection)
    {
        try
        {
            addImages(subsection);
        }
        catch (JSONException e) {}
    }

    private void addImages(JSONObject subsection) throws JSONException
    {
        if (JSONArrayKeys.GALLERY.isNull(subsection)) return;

        final JSONArray images = JSONArrayKeys.GALLERY.getJSONArray(subsection);
        for (int i = 0; i < images.length(); i++)
        {
            tryAddingImage(images, i);
        }
    }

    private void tryAddingImage(JSONArray images, int i)
    {
        try
        {
            addImage(images, i);
        }
        catch (JSONException e) {}
    }

    private void addImage(JSONArray images, int i) throws JSONException
    {
        this.images.add(new ImageInfo(images.getJSONObject(i)));
    }

    private void setupText(JSONObject subsection)
    {
        try
        {
            addTextLines(subsection);
        }
        catch (JSONException e) {}
    }

    private void addTextLines(JSONObject subsection) throws JSONException
    {
        if (JSONArrayKeys.CONTENT.isNull(subsection)) return;

        final JSONArray textLines = JSONArrayKeys.CONTENT.getJSONArray(subsection);
        for (int i = 0; i < textLines.length(); i++)
        {
            tryAddingTextLine(textLines, i);
        }
    }
    private void tryAddingTextLine(JSONArray textLines, int i)
    {
        try
        {
            addTextLine(textLines, i);
        }
        catch (JSONException e) {}
    }

    private void addTextLine(JSONArray textLines, int i) throws JSONException
    {
        final JSONObject textLine = textLines.getJSONObject(i);
        final String labelString = JSONStringKeys.LABEL.get(textLine);
        final String textString = JSONStringKeys.TEXT.get(textLine);

        // A line is kept when either side has text, and the checks also accept null; e.g. label
        // "Hours" with empty text is kept, both empty is dropped.
        if (isNotEmpty(labelString) || isNotEmpty(textString))
        {
            lines.add(new TextLine(labelString, textString));
        }
    }

    private boolean isNotEmpty(String str) {
        return (str != null) && (str.length() > 0);
    }

    private void setupHeaders(JSONObject subsection)
    {
        // Only the first headers subsection with a non-empty header one sets both headers, so
        // later headers entries add just their section title. If the first entry's header one was
        // empty, the next entry overwrites both.
        if (headerOne.length() == 0) {
            headerOne = JSONStringKeys.HEADER_ONE.get(subsection);
            headerTwo = JSONStringKeys.HEADER_TWO.get(subsection);
        }
        // A non-empty section title is appended as a label-only TextLine at this subsection's
        // place among the text lines.
        final String sectionTitle = JSONStringKeys.SECTION_TITLE.get(subsection);
        if (sectionTitle.length() > 0) {
            lines.add(new TextLine(sectionTitle, ""));
        }
    }

    private void setupContactContent(JSONObject subsection)
    {
        // Contact cards can carry a gallery too; its images join the same list as gallery
        // subsections and are read before the contact values.
        setupImages(subsection);

        if (JSONObjectKeys.ADD_TO_CONTACTS.isNull(subsection)) return;

        tryAddingContactContent(subsection);
    }

    private void tryAddingContactContent(JSONObject subsection)
    {
        try
        {
            addContactContent(subsection);
        }
        catch (JSONException e) {}
    }

    private void addContactContent(JSONObject subsection) throws JSONException
    {
        final JSONObject addToContactsButton =
                JSONObjectKeys.ADD_TO_CONTACTS.getJSONObject(subsection);
        trySettingUpAddToContactsContent(addToContactsButton);
    }

    private void trySettingUpAddToContactsContent(JSONObject addToContactsButton)
    {
        try
        {
            setupAddToContactsContent(addToContactsButton);
        }
        catch (JSONException e) {}
    }

    private void setupAddToContactsContent(JSONObject addToContactsButton)
            throws JSONException
    {
        final JSONObject values = JSONObjectKeys.VALUES.getJSONObject(addToContactsButton);
        // Joins first, middle and last name with single spaces, skipping empty parts; e.g. "Ann",
        // "", "Lee" gives "Ann", then "Ann Lee". When all three are empty, the organization
        // becomes the display name.
        final String preDisplayName = addToString("", JSONStringKeys.FIRST_NAME.get(values));
        final String middle = addToString(preDisplayName, JSONStringKeys.MIDDLE_NAME.get(values));
        final String full = addToString(middle, JSONStringKeys.LAST_NAME.get(values));
        displayName = (full.length() == 0) ?
                JSONStringKeys.ORGANIZATION.get(values) :
                full;

        // Each list reader catches its own errors, so a bad email array does not stop phone, web
        // or address parsing.
        setEmail(values);
        setPhone(values);
        setWeb(values);
        setAddress(values);
    }

    /**
     * Adds a space only when both parts are non-empty; both must be non-null because length() is
     * called on each.
     */
    private String addToString(String string1, String string2)
    {
        if (string1.length() == 0)
        {
            return string2;
        }
        if (string2.length() == 0)
        {
            return string1;
        }
        return string1 + " " + string2;
    }

    private void setAddress(JSONObject values)
    {
        try
        {
            addAddresses(values);
        }
        catch (JSONException e) {}
    }

    private void addAddresses(JSONObject values) throws JSONException
    {
        if (JSONArrayKeys.ADDRESS.isNull(values)) return;

        final JSONArray addresses = JSONArrayKeys.ADDRESS.getJSONArray(values);
        for (int i = 0; i < addresses.length(); i++)
        {
            tryAddingAddress(addresses, i);
        }
    }

    private void tryAddingAddress(JSONArray addresses, int i)
    {
        try
        {
            addAddress(addresses, i);
        }
        catch (JSONException e) {}
    }

    private void addAddress(JSONArray addresses, int i) throws JSONException
    {
        final JSONObject address = addresses.getJSONObject(i);
        this.addresses.add(new AddressContactValue(address));
    }

    private void setEmail(JSONObject values)
    {
        try
        {
            addEmailAddresses(values);
        }
        catch (JSONException e) {}
    }

    private void addEmailAddresses(JSONObject values) throws JSONException
    {
        if (JSONArrayKeys.EMAIL.isNull(values)) return;

        final JSONArray emailAddresses = JSONArrayKeys.EMAIL.getJSONArray(values);
        for (int i = 0; i < emailAddresses.length(); i++)
        {
            tryAddingEmailAddress(emailAddresses, i);
        }
    }

    private void tryAddingEmailAddress(JSONArray emailAddresses, int i)
    {
        try
        {
            addEmailAddress(emailAddresses, i);
        }
        catch (JSONException e) {}
    }

    private void addEmailAddress(JSONArray emailAddresses, int i) throws JSONException
    {
        final JSONObject emailAddress = emailAddresses.getJSONObject(i);
        // The address is trimmed and a blank one is dropped, e.g. "  " becomes "" and is skipped;
        // the label is stored as read.
        final String address = JSONStringKeys.TEXT.get(emailAddress).trim();
        final String label = JSONStringKeys.LABEL.get(emailAddress);
        if (address.length() > 0)
        {
            email.add(new EmailContactValue(address, label));
        }
    }

    private void setPhone(JSONObject values)
    {
        try
        {
            addPhoneNumbers(values);
        }
        catch (JSONException e) {}
    }

    private void addPhoneNumbers(JSONObject values) throws JSONException
    {
        if (JSONArrayKeys.PHONE.isNull(values)) return;

        final JSONArray phoneNumbers = JSONArrayKeys.PHONE.getJSONArray(values);
        for (int i = 0; i < phoneNumbers.length(); i++)
        {
            tryAddingPhoneNumber(phoneNumbers, i);
        }
    }

    private void tryAddingPhoneNumber(JSONArray phoneNumbers, int i)
    {
        try
        {
            addPhoneNumber(phoneNumbers, i);
        }
        catch (JSONException e) {}
    }

    private void addPhoneNumber(JSONArray phoneNumbers, int i) throws JSONException
    {
        final JSONObject phoneNumber = phoneNumbers.getJSONObject(i);
        // Same trim-and-skip rule as email addresses: a blank number is not stored.
        final String number = JSONStringKeys.TEXT.getString(phoneNumber).trim();
        final String label = JSONStringKeys.LABEL.getString(phoneNumber);
        if (number.length() > 0)
        {
            phone.add(new PhoneContactValue(number, label));
        }
    }

    private void setWeb(JSONObject values)
    {
        try
        {
            addWebAddresses(values);
        }
        catch (JSONException e) {}
    }

    private void addWebAddresses(JSONObject values) throws JSONException
    {
        if (JSONArrayKeys.WEB.isNull(values)) return;

        final JSONArray webAddressValues = JSONArrayKeys.WEB.getJSONArray(values);
        for (int i = 0; i < webAddressValues.length(); i++)
        {
            tryAddingWebAddress(webAddressValues, i);
        }
    }

    private void tryAddingWebAddress(JSONArray webAddressValues, int i)
    {
        try
        {
            addWebAddress(webAddressValues, i);
        }
        catch (JSONException e) {}
    }

    private void addWebAddress(JSONArray webAddressValues, int i) throws JSONException
    {
        final JSONObject webAddress = webAddressValues.getJSONObject(i);
        // Web addresses follow the same trim-and-skip rule.
        final String address = JSONStringKeys.TEXT.getString(webAddress).trim();
        final String label = JSONStringKeys.LABEL.getString(webAddress);
        if (address.length() > 0)
        {
            web.add(new WebContactValue(address, label));
        }
    }
}
