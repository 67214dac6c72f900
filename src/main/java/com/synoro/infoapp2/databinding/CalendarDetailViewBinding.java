/*
 * Binding for the calendar event detail layout. It holds the app bar, text views for title,
 * location, date, time and description, and a nested map binding, all found once by id under the
 * root.
 */
package com.synoro.infoapp2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class CalendarDetailViewBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBarLayout;
    public final TextView title;
    public final TextView location;
    public final TextView date;
    public final TextView time;
    public final TextView description;
    public final MapBinding mapLayout;

    private CalendarDetailViewBinding(View root) {
        super(root);
        appBarLayout = AppBarLayoutBinding.bind(root.findViewById(R.id.appBarLayout));
        title = root.findViewById(R.id.title);
        location = root.findViewById(R.id.location);
        date = root.findViewById(R.id.date);
        time = root.findViewById(R.id.time);
        description = root.findViewById(R.id.description);
        // Like the app bar, the map area is wrapped in its own binding over the view with id
        // mapLayout.
        mapLayout = MapBinding.bind(root.findViewById(R.id.mapLayout));
    }

    public static CalendarDetailViewBinding bind(View root) {
        return new CalendarDetailViewBinding(root);
    }
}
