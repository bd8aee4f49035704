/*
 * Declares the feedback history screen's MVP contract and its Dagger wiring. The view gets one
 * page of entries together with the page number and the total count, and the presenter offers
 * refresh and loadMore. FeedbackHistoryComponent binds a FeedbackHistoryActivity to a
 * FeedbackHistoryPresenterImpl through FeedbackHistoryModule.
 */
package com.sybetor.electrombile.mvp.feedback;

import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface FeedbackHistoryContract {

    interface FeedbackHistoryView extends BaseContract.ActivityView {

        void showHistory(List<FeedbackHistoryEntity> history, int page, int total);
    }

    interface FeedbackHistoryPresenter extends BaseContract.LifecyclePresenter {
        void refresh();

        void loadMore();
    }

    @Singleton
    @Component(modules = {FeedbackHistoryModule.class})
    interface FeedbackHistoryComponent extends BaseContract.PresenterViewBinder<FeedbackHistoryActivity, FeedbackHistoryPresenterImpl> {

    }


    @Module(includes = ServiceModule.class)
    class FeedbackHistoryModule extends BaseContract.ViewPresenterModule<FeedbackHistoryView, FeedbackHistoryPresenter> {
        public FeedbackHistoryModule(FeedbackHistoryView view) {
            // Each module instance creates its own presenter for the given view.
            super(view, new FeedbackHistoryPresenterImpl());
        }
    }

}
