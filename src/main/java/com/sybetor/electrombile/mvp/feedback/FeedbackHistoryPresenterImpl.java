/*
 * Pages through feedback history five entries per request. All three entry points share pageIndex:
 * onCreate loads the current page, refresh resets it to 1, and loadMore advances it first. Every
 * request answers through onHistoryLoaded.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.content.Intent;
import android.os.Bundle;

import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

class FeedbackHistoryPresenterImpl extends BasePresenter<FeedbackHistoryContract.FeedbackHistoryView>
        implements
        com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackHistoryCallback,
        FeedbackHistoryContract.FeedbackHistoryPresenter {

    @Inject
    com.sybetor.electrombile.model.contract.FeedbackContract historyModel;

    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (null == view) return;
        view.showProgress();
        historyModel.loadFeedbackHistory(pageIndex, 5, this);
    }

    @Override
    public void onHistoryLoaded(boolean result, List<FeedbackHistoryEntity> histories, int dataTotal, String msg) {
        if (null == view) return;
        view.hideProgress();
        if (!result) {
            view.showMessage(msg);
        }
        view.showHistory(histories, pageIndex, dataTotal);
        // The page step is undone only after the view has received the failed page number.
        // Example: pageIndex is 2, loadMore makes it 3, the call fails, showHistory gets page 3,
        // then pageIndex drops back to 2, so the next loadMore asks for page 3 again; page 1 is
        // never rolled back.
        if (!result && pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
    }

    @Override
    public void refresh() {
        if (null == view) return;
        view.showProgress();
        pageIndex = 1;
        historyModel.loadFeedbackHistory(pageIndex, 5, this);
    }

    @Override
    public void loadMore() {
        if (null == view) return;
        view.showProgress();
        pageIndex = pageIndex + 1;
        historyModel.loadFeedbackHistory(pageIndex, 5, this);

    }
}
