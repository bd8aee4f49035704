package com.sybetor.electrombile.adapter.checksubject;

import android.support.annotation.DrawableRes;

/**
 * One subject of the check grid: its title, its icon when unchecked (white) and when checked (blue).
 */
public class CheckSubjectItem {
    public final String title;
    @DrawableRes
    public final int iconWhite;
    @DrawableRes
    public final int iconBlue;
    /** Optional text shown under the title; null shows none. */
    public final String desc;
    private boolean checked;

    public CheckSubjectItem(String title, @DrawableRes int iconWhite, @DrawableRes int iconBlue, String desc) {
        this.title = title;
        this.iconWhite = iconWhite;
        this.iconBlue = iconBlue;
        this.desc = desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
