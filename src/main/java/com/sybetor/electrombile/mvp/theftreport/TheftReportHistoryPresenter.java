/*
 * Pages through theft report history records and tells the view after each page how many are
 * loaded and how many exist. refresh and loadMore both ask the theft model for page pageNo with
 * this presenter as the callback. onHistoryLoaded keeps the running count and rolls the page back
 * when a load fails.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.model.contract.TheftContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * 被盗报案记录：10 records a page, the first page loaded on create.
 */
class TheftReportHistoryPresenter extends BasePresenter<InsurancePolicyContract.InsurancePolicyView>
        implements InsurancePolicyContract.InsurancePolicyPresenter, TheftContract.ReportHistoryCallback {

    private static final int PAGE_SIZE = 10;

    @Inject
    TheftContract theftModel;

    /**
     * The page being loaded, and the records loaded before it.
     */
    private int pageNo;
    private int loadedCount;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // theftModel must already be injected here, since refresh calls it straight away.
        refresh();
    }

    @Override
    public void refresh() {
        if (view != null) {
            // Restarts at page 1 with the count at zero; after 25 records over three pages, a
            // refresh that returns 10 reports 10 loaded.
            pageNo = 1;
            loadedCount = 0;
            theftModel.loadHistory(pageNo, PAGE_SIZE, this);
        }
    }

    @Override
    public void loadMore() {
        if (view != null) {
            pageNo++;
            theftModel.loadHistory(pageNo, PAGE_SIZE, this);
        }
    }

    @Override
    public void onHistoryLoaded(boolean success, @Nullable List<TheftReplyEntity> histories, int total, @NonNull String message) {
        // Answers that arrive after the view is gone are dropped.
        if (view == null) {
            return;
        }
        if (success) {
            if (histories != null) {
                // A null page on success adds nothing; with 10 loaded and a page of 4, the view is
                // told 14.
                loadedCount += histories.size();
            }
        } else {
            // The failed page is asked for again on the next load-more.
            pageNo--;
            view.showMessage(message);
        }
        // Reached on failure too, with loadedCount unchanged and histories as the model gave them.
        view.showHistory(success, histories, loadedCount, total);
    }
}
