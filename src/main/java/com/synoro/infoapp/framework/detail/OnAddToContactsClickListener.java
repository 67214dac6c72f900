package com.synoro.infoapp.framework.detail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the contacts app's insert screen filled with the section's name and contact values.
 */
class OnAddToContactsClickListener {

    void onClick(final DetailSection section, final Activity activity) {
        final ArrayList<ContentValues> data = new ArrayList<>();
        addRows(data, section.getPhone(), Phone.CONTENT_ITEM_TYPE, Phone.NUMBER);
        addRows(data, section.getEmail(), Email.CONTENT_ITEM_TYPE, Email.ADDRESS);
        addRows(data, section.getWeb(), Website.CONTENT_ITEM_TYPE, Website.URL);
        addRows(data, section.getAddresses(), StructuredPostal.CONTENT_ITEM_TYPE,
                StructuredPostal.FORMATTED_ADDRESS);

        final Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, section.getDisplayName());
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);

        // Without a contacts app, startActivity would throw; the check skips the launch instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * One data row per value. A label becomes the row's custom type; without one the contacts app
     * uses its default type. TYPE and LABEL are the same columns for all four kinds.
     */
    private void addRows(final List<ContentValues> data, final List<? extends ContactValue> values,
                         final String mimeType, final String valueColumn) {
        for (final ContactValue value : values) {
            final ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, mimeType);
            row.put(valueColumn, value.value);
            if (value.label.length() > 0) {
                row.put(Phone.TYPE, Phone.TYPE_CUSTOM);
                row.put(Phone.LABEL, value.label);
            }
            data.add(row);
        }
    }
}
