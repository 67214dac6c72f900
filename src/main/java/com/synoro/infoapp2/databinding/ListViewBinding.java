/*
 * Binds a list screen: the nested app bar binding, built from the view with the appBarLayout id,
 * and the content recycler view. It binds an existing tree only and has no inflate method.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp2.R;

public class ListViewBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBarLayout;
    public final RecyclerView contentRecyclerView;

    private ListViewBinding(View root) {
        super(root);
        appBarLayout = AppBarLayoutBinding.bind(root.findViewById(R.id.appBarLayout));
        contentRecyclerView = root.findViewById(R.id.contentRecyclerView);
    }

    public static ListViewBinding bind(View root) {
        return new ListViewBinding(root);
    }
}
