/*
 * Contract for the password-change screen. It declares the module that pairs a View2 with a
 * Presenter, the presenter's single request, the view's two success callbacks, and the Dagger
 * component that binds the activity and presenter. DaggerModifyPwdComponent implements that
 * component.
 */
package com.sybetor.electrombile.mvp.modifypwd;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import javax.inject.Singleton;

@SuppressWarnings("all")
interface ModifyPwdContract {

    /**
     * Also pulls in ServiceModule's bindings.
     */
    @Module(includes = {ServiceModule.class})
    class ModifyPwdModule extends BaseContract.ViewPresenterModule<View2, Presenter> {

        public ModifyPwdModule(View2 view, Presenter presenter) {
            super(view, presenter);
        }

    }

    interface Presenter extends BaseContract.LifecyclePresenter {
        void changePassword(String oldPassword, String newPassword);
    }

    interface View2 extends BaseContract.ActivityView {

        void showModifySuccess();

        void closeOnSuccess();
    }

    /**
     * Singleton scope allows the component's DoubleCheck providers, which keep one instance per
     * component.
     */
    @Component(modules = {ModifyPwdModule.class})
    @Singleton
    interface ModifyPwdComponent extends BaseContract.PresenterViewBinder<ModifyPwdActivity, ModifyPwdPresenter> {
    }


}
