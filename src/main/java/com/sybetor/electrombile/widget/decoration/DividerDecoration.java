/*
 * Draws a drawable between neighbouring items of a linear RecyclerView. getItemOffsets reserves
 * the drawable's thickness below (vertical) or right of (horizontal) each item, and onDraw paints
 * into exactly that gap. Both use isLast, so the last item gets no space and no line. Any
 * orientation other than VERTICAL is treated as horizontal.
 */
package com.sybetor.electrombile.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在相邻两项之间画一条Drawable（最后一项后不画）
 * orientation is {@link LinearLayoutManager#VERTICAL} (dividers under the items, as high as the
 * drawable) or {@link LinearLayoutManager#HORIZONTAL} (dividers right of the items, as wide as it).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerDecoration(Context context, @DrawableRes int drawableRes, int orientation) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A missing drawable means no offsets at all, and onDraw then draws nothing.
        if (divider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Intrinsic height is the line thickness; a drawable without one reports -1.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Margin and translation are added so the line sits in the gap and follows items
                // during animations; e.g. bottom 200, margin 10, translationY 0 and height 2 give
                // bounds 210 to 212, spanning the width inside the padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 is last. NO_POSITION, for a view without a current adapter
        // position, is also treated as last, so it gets no divider.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
