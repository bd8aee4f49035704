package com.sybetor.electrombile.adapter.homepage;

import android.support.annotation.DrawableRes;

/**
 * 首页菜单项: title and icon of one entry of the menu grid.
 */
public class MenuItem {
    private final String title;
    @DrawableRes
    private final int iconResId;

    public MenuItem(String title, @DrawableRes int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }
}
