/*
 * Lets layouts use the form-entry row from com.sybetor.widget; the constructors pass straight
 * through, so the parent's XML attributes and its first-child input rule work unchanged.
 */
package com.sybetor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <b>描述：</b>表单录入行，同{@link com.sybetor.widget.enteringlayout.EnteringLayout}<br>
 */
public class EnteringLayout extends com.sybetor.widget.enteringlayout.EnteringLayout {

    public EnteringLayout(Context context) {
        super(context);
    }

    public EnteringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnteringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
