/*
 * Passes a child click from the adapter, together with the clicked view, to the fragment's
 * onRefresh(View). Each create call returns a new listener bound to that fragment.
 */
package com.sybetor.electrombile.mvp.message;

import android.view.View;

import com.sybetor.electrombile.adapter.BaseExtendQuickAdapter;

final class MessageChildClickListener implements BaseExtendQuickAdapter.ChildClickListener {
    private final MessageBaseFragment fragment;

    private MessageChildClickListener(MessageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view) {
        fragment.onRefresh(view);
    }

    public static BaseExtendQuickAdapter.ChildClickListener create(MessageBaseFragment fragment) {
        return new MessageChildClickListener(fragment);
    }
}
