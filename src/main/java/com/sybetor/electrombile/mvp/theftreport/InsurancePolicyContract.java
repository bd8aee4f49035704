package com.sybetor.electrombile.mvp.theftreport;

import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.List;

import dagger.Module;

/**
 * 被盗报案记录（分页）
 */
interface InsurancePolicyContract {

    interface InsurancePolicyView extends BaseContract.ActivityView {

        /**
         * @param history     the page just loaded, null on failure
         * @param loadedCount records loaded so far, this page included
         * @param totalCount  records on the server
         */
        void showHistory(boolean success, List<TheftReplyEntity> history, int loadedCount, int totalCount);
    }

    interface InsurancePolicyPresenter extends BaseContract.LifecyclePresenter {

        /**
         * Loads the first page again.
         */
        void refresh();

        void loadMore();
    }

    /**
     * Component of the history screen, built from the screen's ActivityComponent.
     */
    interface InsurancePolicyComponent extends BasePresenterContract.BasePresenter2<TheftReportHistoryActivity, TheftReportHistoryPresenter> {
    }

    @Module(includes = ServiceModule.class)
    class InsurancePolicyViewModule extends BaseContract.ViewPresenterModule<InsurancePolicyView, InsurancePolicyPresenter> {
        public InsurancePolicyViewModule(InsurancePolicyView view) {
            super(view, new TheftReportHistoryPresenter());
        }
    }
}
