/*
 * Builds colour lists and backgrounds from two values: one for the selected state and one for
 * every other state. Views given these change their look when their selected flag changes.
 */
package com.sybetor.widget.factory;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;

/**
 * <ul>
 * <li>按选中状态(state_selected)切换的颜色和背景</li>
 * </ul>
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /**
     * 选中时用selected，其余状态用normal
     */
    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int selected) {
        // Order matters here. The first matching state set wins, and the empty set matches every
        // state. If the selected entry did not come first, it would never be used.
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {selected, normal};
        return new ColorStateList(states, colors);
    }

    /**
     * 选中时显示selected，其余状态显示normal
     */
    public static Drawable createSelector(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        // The same rule as the colour list applies: the empty-state entry added after it is the
        // fallback.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
