/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry here serves.
 * Only the members that the app calls: a binding holds the root view of its layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View _root;

    protected ViewDataBinding(View root) {
        _root = root;
    }

    public View getRoot() {
        return _root;
    }
}
