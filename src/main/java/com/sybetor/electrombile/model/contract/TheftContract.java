package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.bean.ReportEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 被盗报案
 */
public interface TheftContract {

    interface ReportSubmitCallback extends CompositeCallback {

        void onReportSubmitted(boolean success, @NonNull String message);
    }

    /**
     * Uploads the report with the pictures found at picturePaths (missing files are skipped).
     */
    void submitReport(@NonNull ReportEntity report, @Nullable List<String> picturePaths, @NonNull ReportSubmitCallback callback);

    interface ReportHistoryCallback extends CompositeCallback {

        /**
         * @param histories the page, null on failure
         * @param total     number of reports on the server, 0 on failure
         */
        void onHistoryLoaded(boolean success, @Nullable List<TheftReplyEntity> histories, int total, @NonNull String message);
    }

    void loadHistory(int pageNo, int pageSize, @NonNull ReportHistoryCallback callback);
}
