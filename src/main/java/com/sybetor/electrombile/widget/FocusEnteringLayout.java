/*
 * Extends EnteringLayout and doubles as an EditLinearLayout.EnteringListener; every constructor
 * just passes through to the parent, so the focus query below is its only change.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sybetor.widget.EnteringLayout;

/**
 * 输入布局，始终报告自身处于输入聚焦状态
 */

public class FocusEnteringLayout extends EnteringLayout implements EditLinearLayout.EnteringListener {

	public FocusEnteringLayout(Context context) {
		super(context);
	}

	public FocusEnteringLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusEnteringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The constant answer ignores the view's real focus, so any caller that checks this listener
	 * always acts as if input is focused.
	 */
	@Override
	public boolean isEnteringFocused() {
		return true;
	}
}
