package com.synoro.infoapp.framework;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: unpacks the bundled content on first start, then opens the main menu.
 */
public class LoadingActivity extends InfoAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheManager cacheManager = new CacheManager(this);
        if (cacheManager.cacheDoesNotExist()) {
            cacheManager.update(this);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
