package com.sybetor.electrombile.widget.recyclerview.decoration;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线: a divider after each item, drawn with the theme's list divider or the given
 * drawable. orientation is the list's (LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
public class SmartDecoration extends DividerItemDecoration {

    public SmartDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public SmartDecoration(Context context, @DrawableRes int drawableRes, int orientation) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
