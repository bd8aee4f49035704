package com.sybetor.electrombile.mvp.message.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Loads one category of messages, 5 a page, for the vehicle the message centre was opened for.
 * Like the message screen, the contract's deleteMessages marks messages read and
 * queryMessageTags deletes them.
 */
public class MessageTabPresenterImpl extends BasePresenter<MessageTabView>
        implements MessageTabPresenter, MessageContract.MessageListCallback, MessageContract.MessageTagsCallback {

    @Inject
    MessageContract messageModel;

    /**
     * The category from "EXTRA_KEY_TYPE": 2 all, 1 alarm, 0 notify.
     */
    private int category;

    /**
     * One-based; refresh resets it and loadMore advances it before the request.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        category = intent.getIntExtra("EXTRA_KEY_TYPE", 2);
    }

    /**
     * The vehicle set by the message centre; the signed-in user's vehicle when there is none.
     */
    private String getSerialNumber() {
        String serialNumber = App.getInstance().getSerialNumber();
        if (StringUtils.isEmpty(serialNumber)) {
            serialNumber = dataManagerLazy.get().getSerialNumber();
        }
        return serialNumber;
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.showProgress();
            pageIndex = 1;
            messageModel.loadMessages(getSerialNumber(), pageIndex, 5, category, this);
        }
    }

    @Override
    public void loadMore() {
        if (view != null) {
            view.showProgress();
            pageIndex++;
            messageModel.loadMessages(getSerialNumber(), pageIndex, 5, category, this);
        }
    }

    @Override
    public void onMessagesLoaded(boolean success, int page, @Nullable List<MessageEntity> messages, int total, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                // The unread messages of this page are marked read on the server.
                Set<String> unreadIds = new HashSet<>();
                if (CommonUtils.isNonNull(messages)) {
                    for (MessageEntity entity : messages) {
                        if (entity.readStatus != 1) {
                            unreadIds.add(entity.alertId);
                        }
                    }
                }
                if (!unreadIds.isEmpty()) {
                    messageModel.deleteMessages(unreadIds);
                }
            } else {
                view.showMessage(message);
            }
            // total counts all messages, so 11 messages make 3 pages.
            int totalPage = (total + 4) / 5;
            view.onDataLoaded(messages, pageIndex, totalPage);
            if (!success && pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    @Override
    public void deleteMessages(@Nullable Set<String> alertIdSet) {
        if (view != null) {
            if (CommonUtils.isNonNull(alertIdSet)) {
                view.showProgress();
                messageModel.queryMessageTags(alertIdSet, this);
            } else {
                view.showDeleteEmptyHint();
            }
        }
    }

    @Override
    public void onTagsLoaded(boolean success, @NonNull Set<String> tags, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                view.resetFlagAll();
                view.deleteMessages(tags);
            } else {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void handleMessageClick(MessageEntity messageEntity) {
        if (view != null) {
            // The alert screen needs to know which vehicle the message belongs to.
            messageEntity.serialNumber = getSerialNumber();
            view.openMessage(messageEntity);
        }
    }
}
