/*
 * An entry row that can be locked. Locking makes it read-only at once, and the flag then makes
 * EditLinearLayout keep it read-only on later group switches.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sybetor.widget.enteringlayout.EnteringLayout;

/**
 * 可锁定的录入行：setHasEditEnable(false)后只读，
 * 且不再随{@link EditLinearLayout#setEditEnable(boolean)}变为可编辑
 */
public class EnableEnteringLayout extends EnteringLayout {

    /**
     * Starts unlocked, so the row follows the group until locked.
     */
    private boolean hasEditEnable = true;

    public EnableEnteringLayout(Context context) {
        super(context);
    }

    public EnableEnteringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableEnteringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isHasEditEnable() {
        return hasEditEnable;
    }

    public void setHasEditEnable(boolean hasEditEnable) {
        this.hasEditEnable = hasEditEnable;
        // Unlocking does not make the row editable again; it only lets the next
        // EditLinearLayout.setEditEnable(true) reach it.
        if (!hasEditEnable) {
            setEditable(false);
        }
    }
}
