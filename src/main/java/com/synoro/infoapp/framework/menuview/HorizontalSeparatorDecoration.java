/*
 * Draws separator lines between list rows. getItemOffsets makes room above each row after the
 * first, and onDraw paints the line into that gap; both use the same height and the same
 * adapter-position test.
 */
package com.synoro.infoapp.framework.menuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synoro.infoapp2.R;

/**
 * A thin line above every row but the first, so the lines fall between rows.
 */
class HorizontalSeparatorDecoration extends RecyclerView.ItemDecoration {
    private final Paint _paint = new Paint();
    /**
     * Line height in pixels. For example, density 2.625 rounds to 3, and density 0.75 rounds to 1.
     */
    private final int _height;

    HorizontalSeparatorDecoration(Context context) {
        _paint.setColor(ContextCompat.getColor(context, R.color.separator));
        // One density-independent pixel, at least one pixel.
        _height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition gives NO_POSITION (-1) for a view that is being removed, so such
        // a view gets no gap, like the first row.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = _height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The line fills the gap just above the row's top, from the left padding to the
                // right padding. It follows the child's layout top, not any translation applied
                // during an animation.
                int bottom = child.getTop();
                canvas.drawRect(left, bottom - _height, right, bottom, _paint);
            }
        }
    }
}
