/*
 * Fills MessageV2Adapter's two checkbox drawables from resources through ContextCompat. The View
 * constructor just uses that view's context, and unbind has no body, so the fields keep their
 * drawables.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class MessageV2Adapter_ViewBinding implements Unbinder {

    @UiThread
    public MessageV2Adapter_ViewBinding(MessageV2Adapter target, Context context) {
        // Must run before rows are bound, since bindItem hands these drawables to the checkbox
        // view.
        target.drawable_message_checkbox_select = ContextCompat.getDrawable(context, R.drawable.message_checkbox_select);
        target.drawable_message_checkbox_bg = ContextCompat.getDrawable(context, R.drawable.message_checkbox_bg);
    }

    @Override
    @CallSuper
    public void unbind() {
    }

    @Deprecated
    @UiThread
    public MessageV2Adapter_ViewBinding(MessageV2Adapter target, View source) {
        this(target, source.getContext());
    }
}
