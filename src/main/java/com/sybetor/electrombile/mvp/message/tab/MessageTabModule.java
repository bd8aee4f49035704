package com.sybetor.electrombile.mvp.message.tab;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Module;

/**
 * Each module instance creates its own presenter and pairs it with the given page.
 */
@Module(includes = ServiceModule.class)
public class MessageTabModule extends BaseContract.ViewPresenterModule<MessageTabView, MessageTabPresenter> {

    public MessageTabModule(MessageTabView view) {
        super(view, new MessageTabPresenterImpl());
    }
}
