package com.sybetor.electrombile.mvp.message.tab;

import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.message.MessageTabFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Injects a message tab page and its presenter.
 */
@Singleton
@Component(dependencies = ActivityComponent.class, modules = MessageTabModule.class)
public interface MessageTabComponent extends BasePresenterContract.BaseComponent<MessageTabFragment, MessageTabPresenterImpl> {
}
