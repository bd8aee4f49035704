/*
 * Loads MessageTabAdapter's two checkbox drawables from the given context with
 * ContextCompat.getDrawable. The View constructor forwards the view's context, and unbind has
 * nothing to release.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.view.View;

import android.support.v4.content.ContextCompat;

import butterknife.Unbinder;

import com.sybetor.electrombile.R;

public class MessageTabAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public MessageTabAdapter_ViewBinding(MessageTabAdapter target, View source) {
        this(target, source.getContext());
    }

    public MessageTabAdapter_ViewBinding(MessageTabAdapter target, Context source) {
        target.drawable_message_checkbox_select = ContextCompat.getDrawable(source, R.drawable.message_checkbox_select);
        target.drawable_message_checkbox_bg = ContextCompat.getDrawable(source, R.drawable.message_checkbox_bg);
    }

    @Override
    public void unbind() {

    }
}
