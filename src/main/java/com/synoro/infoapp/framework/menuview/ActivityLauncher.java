/*
 * Click handler that opens a given activity for one section, passing the section id and the icon
 * of the screen it was opened from as intent extras.
 */
package com.synoro.infoapp.framework.menuview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens a section's screen with the extras that Request reads.
 */
class ActivityLauncher implements View.OnClickListener {
    /**
     * These extra names must match the ones the opened screen reads. Rotator reads the same
     * sectionId name.
     */
    private static final String SECTION_ID_EXTRA = "sectionId";
    private static final String PARENT_ICON_EXTRA = "PARENT_ICON";

    private final Class<? extends Activity> _activity;
    private final int _sectionId;
    private final String _parentIcon;

    ActivityLauncher(Class<? extends Activity> activity, int sectionId, String parentIcon) {
        _activity = activity;
        _sectionId = sectionId;
        _parentIcon = parentIcon;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, _activity);
        intent.putExtra(SECTION_ID_EXTRA, _sectionId);
        intent.putExtra(PARENT_ICON_EXTRA, _parentIcon);
        context.startActivity(intent);
    }
}
