/*
 * Gives typed access to the title and date text views of one calendar list row, looked up by id
 * under the row's root view.
 */
package com.synoro.infoapp2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synoro.infoapp2.R;

public class CalendarListItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView date;

    private CalendarListItemBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
    }

    public static CalendarListItemBinding bind(View root) {
        return new CalendarListItemBinding(root);
    }

    public static CalendarListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating detached makes inflate return the row itself rather than parent. The row is
        // then added by hand only when attachToRoot is true, so bind always receives the row root.
        final View root = inflater.inflate(R.layout.calendar_list_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
