/*
 * Finds the six views of a message alert row by id and assigns them to the holder's fields, then
 * sets them back to null on unbind. findRequiredViewAsType fails at bind time if a view is missing
 * or of another type. Unbinding can happen only once.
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

public class MessageAdapter$AlertViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were cleared.
     */
    private MessageAdapter.AlertViewHolder target;

    @UiThread
    public MessageAdapter$AlertViewHolder_ViewBinding(MessageAdapter.AlertViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the view is missing or mistyped.
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
        target.mTvMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'mTvMessageDate'", TextView.class);
        target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
        target.mTvMessageLink = Utils.findRequiredViewAsType(source, R.id.tv_message_link, "field 'mTvMessageLink'", TextView.class);
        target.mIvLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'mIvLink'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.AlertViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFlag = null;
        target.mTvMessageTitle = null;
        target.mTvMessageDate = null;
        target.mTvMessageContent = null;
        target.mTvMessageLink = null;
        target.mIvLink = null;
    }
}
