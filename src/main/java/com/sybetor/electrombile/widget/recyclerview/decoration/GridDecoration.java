/*
 * Draws grid lines between the cells of a GridLayoutManager. getItemOffsets and onDraw use the
 * same column and row tests, so a line is painted only in space that was reserved for it. The span
 * count comes from the layout manager, and the row count from the adapter's item count.
 */
package com.sybetor.electrombile.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a GridLayoutManager list, drawn with a drawable (its intrinsic
 * width and height are the line thicknesses): right of every cell but the last column, below
 * every cell but the last row.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridDecoration(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || divider == null) {
            return;
        }
        // Right gap unless in the last column, bottom gap unless in the last row. E.g. 3 spans and
        // 7 items: position 2 gets no right gap, position 6 gets no bottom gap.
        outRect.set(0, 0, isLastColumn(parent, position) ? 0 : lineWidth(), isLastRow(parent, position) ? 0 : lineHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastColumn(parent, position)) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + lineWidth(), child.getBottom());
                divider.draw(c);
            }
            if (!isLastRow(parent, position)) {
                // The horizontal line runs lineWidth past the cell's right edge, filling the
                // square where it crosses the vertical line.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + lineWidth(), child.getBottom() + lineHeight());
                divider.draw(c);
            }
        }
    }

    private int lineWidth() {
        // At least 1 pixel, so a drawable without an intrinsic size (-1) still gets a visible
        // line.
        return Math.max(1, divider.getIntrinsicWidth());
    }

    private int lineHeight() {
        return Math.max(1, divider.getIntrinsicHeight());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every item is in the last column and
        // only horizontal lines appear.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private static boolean isLastColumn(RecyclerView parent, int position) {
        // Assumes each item takes one span; with 3 spans, positions 2, 5 and 8 end a row.
        return (position + 1) % spanCount(parent) == 0;
    }

    private static boolean isLastRow(RecyclerView parent, int position) {
        int spans = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Integer division gives row numbers: with 3 spans and 7 items the last row is 6/3 = 2, so
        // position 6 is in it and position 5 (row 1) is not.
        return position / spans == (count - 1) / spans;
    }
}
