package com.sybetor.electrombile.model.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.model.callback.CompositeCallback;

import java.util.List;
import java.util.Set;

/**
 * 消息操作
 * <p>
 */
public interface MessageContract {

    /**
     * messages is explicitly nullable, so check it before use. total counts all messages, not only
     * those on this page.
     */
    interface MessageListCallback extends CompositeCallback {

        /**
         * 消息加载结果回调
         *
         * @param success  消息加载是否成功
         * @param page     当前页数
         * @param messages 消息集合
         * @param total    消息总条数
         * @param message  消息
         */
        void onMessagesLoaded(boolean success, int page, @Nullable List<MessageEntity> messages, int total, @NonNull String message);

    }

    /**
     * 加载消息
     *
     * @param userId   用户id
     * @param page     查询页数
     * @param size     查询页数消息数量
     * @param type     加载类型
     * @param callback 消息接收回调
     */
    void loadMessages(@NonNull String userId, int page, int size, int type, @NonNull MessageListCallback callback);

    /**
     * tags is declared non-null, so even a failed query delivers a set, possibly an empty one.
     */
    interface MessageTagsCallback extends CompositeCallback {

        /**
         * 消息标签加载回调
         *
         * @param success 结果是否成功
         * @param tags    消息标签
         * @param message 消息
         */
        void onTagsLoaded(boolean success, @NonNull Set<String> tags, @NonNull String message);

    }

    /**
     * 查询消息标签
     *
     * @param tags     消息标签
     * @param callback 消息标签接收回调
     */
    void queryMessageTags(@NonNull Set<String> tags, @NonNull MessageTagsCallback callback);

    /**
     * 删除消息
     *
     * @param messageIds 要删除的消息id集合
     */
    void deleteMessages(@NonNull Set<String> messageIds);

    /**
     * Unlike every other callback in these contracts, state comes before success. Keep that order
     * when implementing or calling it.
     */
    interface MessageReadCallback extends CompositeCallback {

        /**
         * 消息已读回调
         *
         * @param state   状态
         * @param success 消息已读操作是否成功
         * @param message 消息
         */
        void onMessageRead(int state, boolean success, @NonNull String message);

    }

    /**
     * 更新消息为已读或者移除消息
     *
     * @param messageId 消息id
     * @param state     状态
     * @param callback  消息已读操作接收回调
     */
    void markMessageRead(@NonNull String messageId, int state, @NonNull MessageReadCallback callback);

}
