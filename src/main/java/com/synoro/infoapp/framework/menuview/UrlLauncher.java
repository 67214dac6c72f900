/*
 * Click handler that fires an ACTION_VIEW intent for a fixed URL through the clicked view's
 * context, so the system picks the app that opens it.
 */
package com.synoro.infoapp.framework.menuview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a URL in the browser.
 */
class UrlLauncher implements View.OnClickListener {
    private final String _url;

    UrlLauncher(String url) {
        _url = url;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
    }
}
