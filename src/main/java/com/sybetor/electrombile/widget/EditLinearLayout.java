/*
 * Switches every entry row in the form between editable and read-only with one call, walking the
 * child tree recursively. Rows and groups locked through setHasEditEnable(false) are skipped or
 * kept read-only. On disable, focus is then cleared, unless the focused view sits in a row that
 * reports, through EnteringListener, that it is mid-entry.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybetor.widget.enteringlayout.EnteringLayout;

/**
 * 表单编辑组：统一开关其中所有录入行的可编辑状态
 * Rows or groups locked with setHasEditEnable(false) ({@link EnableEnteringLayout},
 * {@link EnableLinearLayout}) stay read-only whatever the group's state.
 */
public class EditLinearLayout extends LinearLayout {

    /**
     * 录入行是否处于录入聚焦状态；处于时，关闭编辑不会清除其焦点
     */
    public interface EnteringListener {
        boolean isEnteringFocused();
    }

    public EditLinearLayout(Context context) {
        super(context);
    }

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置组内所有录入行是否可编辑
     */
    public void setEditEnable(boolean enable) {
        // Editability is applied first, so the focus check below sees the rows in their new state.
        applyEditable(this, enable);
        if (!enable) {
            View focused = findFocus();
            // A row that says it is still entering keeps its focus; any other focused view loses
            // it, so no hidden input stays active on a read-only form.
            if (focused != null && !isEnteringFocused(focused)) {
                focused.clearFocus();
            }
        }
    }

    private void applyEditable(ViewGroup group, boolean enable) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A locked group is skipped whole, nested rows included; they keep the read-only state
            // that EnableLinearLayout.lock gave them.
            if (child instanceof EnableLinearLayout && !((EnableLinearLayout) child).isHasEditEnable()) {
                continue;
            }
            // Entry rows are leaves here: their own children are not searched. A locked row is
            // forced to false even when enable is true.
            if (child instanceof EnteringLayout) {
                boolean locked = child instanceof EnableEnteringLayout && !((EnableEnteringLayout) child).isHasEditEnable();
                ((EnteringLayout) child).setEditable(enable && !locked);
            } else if (child instanceof ViewGroup) {
                applyEditable((ViewGroup) child, enable);
            }
        }
    }

    /**
     * 焦点View所在的录入行是否报告自身处于录入聚焦状态
     */
    private boolean isEnteringFocused(View focused) {
        View view = focused;
        while (view != null && view != this) {
            if (view instanceof EnteringListener) {
                return ((EnteringListener) view).isEnteringFocused();
            }
            // Walks up one parent at a time and stops at this layout or the root. The nearest
            // EnteringListener decides; with none found, the answer is false.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }
}
