package com.sybetor.electrombile.mvp.message.tab;

import com.sybetor.electrombile.model.contract.MessageContract;

/**
 * Sets the injected members that MessageTabPresenterImpl declares itself; the component fills the
 * base presenter members through BasePresenter_MembersInjector first.
 */
public final class MessageTabPresenterImpl_MembersInjector {

    private MessageTabPresenterImpl_MembersInjector() {
    }

    public static void injectMessageModel(MessageTabPresenterImpl instance, MessageContract messageModel) {
        instance.messageModel = messageModel;
    }
}
