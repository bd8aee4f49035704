package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.FeedbackHistoryEntity;
import com.sybetor.electrombile.bean.FeedbackInfo;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;

/**
 * 意见反馈操作
 * <p>
 */
public interface FeedbackContract {

    /**
     * Only a flag and a non-null message come back. The submitted FeedbackInfo is not returned.
     */
    interface FeedbackSubmitCallback extends CompositeCallback {

        /**
         * 反馈提交结果回调
         *
         * @param success 反馈提交是否成功
         * @param message 消息
         */
        void onFeedbackSubmitted(boolean success, @NonNull String message);

    }

    /**
     * 提交意见反馈
     *
     * @param feedback 反馈信息
     * @param callback 意见反馈状态接收回调
     */
    void submitFeedback(@NonNull FeedbackInfo feedback, @NonNull FeedbackSubmitCallback callback);

    /**
     * histories carries no annotation, so it may be null. pageCount is the total number of pages,
     * not the size of this page.
     */
    interface FeedbackHistoryCallback extends CompositeCallback {

        /**
         * 反馈历史记录加载回调
         *
         * @param success   结果是否成功
         * @param histories 反馈记录
         * @param pageCount 总页数
         * @param message   消息
         */
        void onHistoryLoaded(boolean success, List<FeedbackHistoryEntity> histories, int pageCount, @NonNull String message);

    }

    /**
     * 加载反馈历史记录
     *
     * @param pageIndex 查询页数
     * @param pageSize  查询页记录数
     * @param callback  反馈记录加载回调
     */
    void loadFeedbackHistory(int pageIndex, int pageSize, @NonNull FeedbackHistoryCallback callback);

}
