package com.synoro.infoapp.framework.detail;

import com.synoro.infoapp.framework.jsonkeys.JSONStringKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A postal address of the contact card. Like map.Address, the label is optional and the text is
 * required: a missing text throws.
 */
class AddressContactValue extends ContactValue {

    AddressContactValue(final JSONObject jsonObject) throws JSONException {
        super(JSONStringKeys.TEXT.getString(jsonObject), JSONStringKeys.LABEL.get(jsonObject));
    }
}
