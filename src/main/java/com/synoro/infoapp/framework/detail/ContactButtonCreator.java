/*
 * create walks the section's four lists and pairs each value with an intent built from its raw
 * value. addButton turns each pair into a button and appends it to the parent, so the buttons
 * appear in the order the loops run. Every button's click starts its own intent.
 */
package com.synoro.infoapp.framework.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.synoro.infoapp2.databinding.DetailContactButtonBinding;

/**
 * Adds one button per contact value of the section, in the order phones, e-mails, web addresses,
 * addresses. Each button opens the app that handles its value.
 */
class ContactButtonCreator {
    private final LayoutInflater _inflater;
    private final ViewGroup _parent;
    private final DetailSection _section;

    ContactButtonCreator(final DetailSection section, final ViewGroup parent,
                         final LayoutInflater inflater) {
        _inflater = inflater;
        _parent = parent;
        _section = section;
    }

    void create() {
        for (final PhoneContactValue phone : _section.getPhone()) {
            // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in; it does not
            // place the call.
            addButton(phone, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.value)));
        }
        for (final EmailContactValue email : _section.getEmail()) {
            addButton(email, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.value)));
        }
        for (final WebContactValue web : _section.getWeb()) {
            // The value is parsed as the whole URI, so its scheme must already be part of the
            // content.
            addButton(web, new Intent(Intent.ACTION_VIEW, Uri.parse(web.value)));
        }
        for (final AddressContactValue address : _section.getAddresses()) {
            // Uri.encode escapes spaces and commas: "Main St 1, Town" becomes
            // "geo:0,0?q=Main%20St%201%2C%20Town", which a map app reads as a search.
            addButton(address, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + Uri.encode(address.value))));
        }
    }

    private void addButton(final ContactValue contactValue, final Intent intent) {
        // attachToRoot is false so the button gets layout params from the parent; addView below
        // does the single attach.
        final DetailContactButtonBinding binding =
                DetailContactButtonBinding.inflate(_inflater, _parent, false);
        binding.contactButton.setText(contactValue.getButtonText());
        binding.contactButton.setOnClickListener(view -> {
            // Without an app for the intent the tap does nothing.
            try {
                view.getContext().startActivity(intent);
            } catch (final ActivityNotFoundException ignored) {
            }
        });
        _parent.addView(binding.contactButton);
    }
}
