/*
 * Declares the feedback screen's MVP contract and its Dagger wiring. The view takes error,
 * draft-flag, history, success and close callbacks, and the presenter adds submission and draft
 * clearing to the lifecycle presenter. FeedbackComponent binds a FeedbackActivity to a
 * FeedbackPresenterImpl using FeedbackModule, which also pulls in ServiceModule.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.bean.FeedbackInfo;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface FeedbackContract {

    interface FeedbackView extends BaseContract.ActivityView {

        void showError(@Nullable String errorMsg);

        void setHasDraft(boolean hasDraft);

        void openHistory();

        void showSubmitSuccess();

        void closePage();

    }

    interface FeedbackPresenter extends BaseContract.LifecyclePresenter {
        void submitFeedback(@NonNull FeedbackInfo feedbackInfo, @Nullable List<LocalMedia> pictures);

        void clearDraft();
    }

    @Singleton
    @Component(modules = {FeedbackModule.class})
    interface FeedbackComponent extends BaseContract.PresenterViewBinder<FeedbackActivity, FeedbackPresenterImpl> {

    }


    @Module(includes = ServiceModule.class)
    class FeedbackModule extends BaseContract.ViewPresenterModule<FeedbackView, FeedbackPresenter> {
        public FeedbackModule(FeedbackView view) {
            // Each module instance builds its own new presenter and pairs it with the view it is
            // given, so a component never shares a presenter with another module.
            super(view, new FeedbackPresenterImpl());
        }
    }

}
