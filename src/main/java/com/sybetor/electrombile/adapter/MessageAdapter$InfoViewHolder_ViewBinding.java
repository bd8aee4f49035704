/*
 * Finds the four views of a message info row by id and assigns them to the holder's fields, then
 * sets them back to null on unbind. A missing view or one of the wrong type makes the lookup fail,
 * and a second unbind throws.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class MessageAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the bindings cleared.
     */
    private MessageAdapter.InfoViewHolder target;

    @UiThread
    public MessageAdapter$InfoViewHolder_ViewBinding(MessageAdapter.InfoViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the lookup fails.
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
        target.mTvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'mTvMessageDate'", TextView.class);
        target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.InfoViewHolder target = this.target;
        // Rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFlag = null;
        target.mTvMessageTitle = null;
        target.mTvMessageDate = null;
        target.mTvMessageContent = null;
    }
}
