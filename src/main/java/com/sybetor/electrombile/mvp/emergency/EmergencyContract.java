/*
 * Declares the emergency-contact screen's MVP pieces: the view operations the presenter may call,
 * the two presenter entry points the activity calls, the component that binds EmergencyActivity
 * and EmergencyPresenterImpl, and the module that carries the view and presenter instances into
 * that component.
 */
package com.sybetor.electrombile.mvp.emergency;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Function:应急联系人设置契约
 *
 */
interface EmergencyContract {

    interface EmergencyView extends BaseContract.ActivityView {
        /**
         * 显示存储在具体的账号下的已存在的紧急联系人
         *
         * @param contact 紧急联系人手机号码
         */
        void showContact(@NonNull String contact);

        /**
         * 提示提交成功
         */
        void showCommitSuccess();

        /**
         * 完成当前Activity
         */
        void finishWithResult();

        /**
         * 没有紧急联系人时，提醒给当前账户添加一个
         */
        void showAddDialog();

        /**
         * 删除已存在的联系人
         */
        void showRemoveDialog();

        /**
         * 修改已存在的紧急联系人
         */
        void showChangeDialog();

        /**
         * 提示手机号码无效
         */
        void showPhoneError();

        /**
         * 提示未填写紧急联系人
         */
        void showEmptyError();
    }

    /**
     * onContactChanged validates the input and picks a dialog, and commitContact sends the last
     * number given to onContactChanged, so the activity calls them in that order.
     */
    interface EmergencyPresenter extends BaseContract.LifecyclePresenter {
        /**
         * 提交紧急联系人
         */
        void commitContact();

        /**
         * 判断联系人的正确性
         */
        void onContactChanged(String text);

    }

    @Component(modules = EmergencyModule.class)
    @Singleton
    interface EmergencyComponent extends BaseContract.PresenterViewBinder<EmergencyActivity,EmergencyPresenterImpl> {

    }

    /**
     * Pulls in ServiceModule's bindings alongside the view and presenter passed to the
     * constructor.
     */
    @dagger.Module(includes = ServiceModule.class)
    class EmergencyModule extends BaseContract.ViewPresenterModule<EmergencyView,EmergencyPresenter> {
        public EmergencyModule(EmergencyView view,EmergencyPresenter presenter) {
            super(view,presenter);
        }
    }
}
