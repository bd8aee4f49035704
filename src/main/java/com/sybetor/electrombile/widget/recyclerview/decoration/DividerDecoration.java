package com.sybetor.electrombile.widget.recyclerview.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线: a divider after each item, drawn with the theme's list divider. orientation is the
 * list's (LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
