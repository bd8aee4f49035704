/*
 * Declares the message screen's contract: what the activity view can show, what a message fragment
 * reports, and which actions the presenter accepts. It also holds the Dagger module and component
 * that connect them. MessageModule pairs the given view with a new MessagePresenter, and
 * MessageComponent injects MessageV2Activity and MessagePresenter from that module.
 */
package com.sybetor.electrombile.mvp.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

interface MessageContract {

    interface MessageViewContract extends BaseContract.ActivityView {

        /**
         * 显示消息列表
         */
        void showMessages(int messageType, List<MessageEntity> data, int pageIndex, int total);


        void showMessageUpdated(@NonNull MessageEntity message);

        /**
         * 移除消息
         *
         * @param which 移除消息的id集合
         */
        void removeMessages(@NonNull Set<String> which);

        /**
         * 设置下拉刷新的动画
         */
        void setRefreshing(boolean refreshing);

        /**
         * 跳转消息详情页面
         */
        void showMessageDetail(@NonNull MessageEntity message);

        /**
         * 设置全选状态
         */
        void setFlagAllState(boolean flagAll);


        void loadCurrentTab();

        void showLoadError();

        void hideLoading();

        void hideEditMode();

        void showEditMode();
    }

    interface MessageFragmentContract extends BaseContract.ContractView {
        int getMessageType();
    }

    interface Presenter extends BaseContract.LifecyclePresenter {

        void updateMessage(@NonNull MessageEntity clickMessage);

        /**
         * MessagePresenter ignores a null set and sends a non-null one to the repository's
         * queryMessageTags.
         */
        void deleteMessages(@Nullable Set<String> which);

        /**
         * loadPage restarts the type at page 1. loadNextPage continues from the type's last
         * requested page, with a fixed page size of 5.
         */
        void loadPage(final int type);

        void loadNextPage(final int type);

        void startEditing();

        void cancelEditing();

        void finishEditing();
    }

    /**
     * Dagger配置
     */
    @Module(includes = ServiceModule.class)
    class MessageModule extends BaseContract.ViewPresenterModule<MessageViewContract, Presenter> {
        /**
         * Each module instance constructs its own MessagePresenter and hands it, with the view, to
         * the base module.
         */
        public MessageModule(MessageViewContract view) {
            super(view, new MessagePresenter());
        }
    }

    @Singleton
    @Component(modules = MessageContract.MessageModule.class)
    interface MessageComponent extends BaseContract.PresenterViewBinder<MessageV2Activity, MessagePresenter> {
    }

}
