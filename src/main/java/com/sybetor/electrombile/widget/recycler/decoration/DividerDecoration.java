/*
 * Same divider decoration as widget.decoration.DividerDecoration, under this package name; all
 * behaviour comes from the parent class.
 */
package com.sybetor.electrombile.widget.recycler.decoration;

import android.content.Context;
import android.support.annotation.DrawableRes;

/**
 * 列表分割线，同{@link com.sybetor.electrombile.widget.decoration.DividerDecoration}
 */
public class DividerDecoration extends com.sybetor.electrombile.widget.decoration.DividerDecoration {

    public DividerDecoration(Context context, @DrawableRes int drawableRes, int orientation) {
        super(context, drawableRes, orientation);
    }
}
