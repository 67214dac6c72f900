/*
 * Binding for the HTML page layout: the app bar, a title and subtitle, and the WebView, each found
 * once by id under the given root.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class ActivityHtmlBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBarLayout;
    public final TextView title;
    public final TextView subtitle;
    public final WebView webView;

    private ActivityHtmlBinding(View root) {
        super(root);
        // The app bar is bound through its own binding class, so its toolbar is reached as
        // appBarLayout.toolbar.
        appBarLayout = AppBarLayoutBinding.bind(root.findViewById(R.id.appBarLayout));
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        webView = root.findViewById(R.id.webView);
    }

    public static ActivityHtmlBinding bind(View root) {
        return new ActivityHtmlBinding(root);
    }
}
