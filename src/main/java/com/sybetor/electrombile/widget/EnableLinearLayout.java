/*
 * A group of entry rows that can be locked as a whole. Locking sets every EnteringLayout beneath
 * it, at any depth, to read-only, and EditLinearLayout then skips the whole group when it switches
 * editability.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybetor.widget.enteringlayout.EnteringLayout;

/**
 * 可整体锁定的录入行分组：setHasEditEnable(false)后组内录入行只读，
 * 且不再随{@link EditLinearLayout#setEditEnable(boolean)}变为可编辑
 */
public class EnableLinearLayout extends LinearLayout {

    private boolean hasEditEnable = true;

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isHasEditEnable() {
        return hasEditEnable;
    }

    public void setHasEditEnable(boolean hasEditEnable) {
        this.hasEditEnable = hasEditEnable;
        // Unlocking only clears the flag; rows stay read-only until the enclosing EditLinearLayout
        // enables editing again.
        if (!hasEditEnable) {
            lock(this);
        }
    }

    private static void lock(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Entry rows end the descent; other ViewGroups are searched recursively, so rows
            // nested in inner layouts are locked too.
            if (child instanceof EnteringLayout) {
                ((EnteringLayout) child).setEditable(false);
            } else if (child instanceof ViewGroup) {
                lock((ViewGroup) child);
            }
        }
    }
}
