/*
 * Drives the message screen's paged lists and edit mode. Requests from the view become repository
 * calls, and repository callbacks become view updates. The serial number read from the intent goes
 * with each load, pageIndex keeps one page counter per type, and editing decides what
 * finishEditing does. The loading, editing and callback methods do nothing while view is null.
 */
package com.sybetor.electrombile.mvp.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

class MessagePresenter extends BasePresenter<MessageContract.MessageViewContract>
        implements com.sybetor.electrombile.model.contract.MessageContract.MessageListCallback, com.sybetor.electrombile.model.contract.MessageContract.MessageTagsCallback, MessageContract.Presenter {
    /**
     * Page counter of each message type, starting at 1. loadPage resets the type's counter and
     * loadNextPage increments it.
     */
    private final SparseIntArray pageIndex = new SparseIntArray();
    /**
     * startEditing sets this flag, and cancelEditing or the first finishEditing clears it. While
     * it is false, finishEditing leaves edit mode instead.
     */
    private boolean editing;

    /**
     * 消息接口
     */
    @Inject
    com.sybetor.electrombile.model.contract.MessageContract messageRepository;

    /**
     * 用户数据管理类
     */
    @Inject
    UserVehicleContract accountManager;

    /**
     * Filled by readArguments and sent with every load request. It stays null until onCreate or
     * onNewIntent runs with a view attached.
     */
    private String serialNo;

    /**
     * The serial number comes from "EXTRA_KEY", falling back to accountManager.getSerialNumber()
     * when that extra is empty. Each new intent replaces it and clears that serial's alerts.
     */
    private void readArguments(Intent intent) {
        if (view != null) {
            serialNo = intent.getStringExtra("EXTRA_KEY");
            if (StringUtils.isEmpty(serialNo)) {
                serialNo = accountManager.getSerialNumber();
            }

            //清除该车的未读消息
            AppKitImpl.getInstance().clearUserAlerts(serialNo);
        }
    }

    @Override
    public void loadPage(final int type) {
        if (view != null) {
            view.showProgress();
            pageIndex.put(type, 1);
            // Asks for 5 entries of this type on page 1; the result comes back to this presenter
            // through onMessagesLoaded.
            messageRepository.loadMessages(serialNo, 1, 5, type, this);
        }
    }

    @Override
    public void loadNextPage(final int type) {
        if (view != null) {
            view.showProgress();
            // The type's counter advances before the request and steps back if it fails. Calls go 1
            // after loadPage, then 2, 3 and so on, and showMessages reports the type's current value.
            final int page = pageIndex.get(type, 1) + 1;
            pageIndex.put(type, page);
            messageRepository.loadMessages(serialNo, page, 5, type, this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        readArguments(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        readArguments(intent);
    }

    @Override
    public void updateMessage(@NonNull MessageEntity message) {
        if (view != null) {
            // The entity passed to showMessageDetail carries the current serial number.
            message.serialNumber = serialNo;
            view.showMessageDetail(message);
        }
    }

    @Override
    public void deleteMessages(@Nullable Set<String> which) {
        if (view != null && CommonUtils.isNonNull(which)) {
            messageRepository.queryMessageTags(which, this);
        }
    }

    @Override
    public void onMessagesLoaded(boolean isOk, final int messageType, @Nullable List<MessageEntity> data, int total, @NonNull String msg) {
        if (view != null) {
            if (isOk) {
                // Collects the alertId of each entry whose readStatus is not 1 and passes those
                // ids to messageRepository.deleteMessages. The set is only created once such an
                // entry is found, so a page where every entry has readStatus 1 makes no repository
                // call.
                Set<String> idSet = null;
                if (CommonUtils.isNonNull(data)) {
                    for (MessageEntity message : data) {
                        if (message.readStatus != 1) {
                            if (idSet == null) {
                                idSet = new HashSet<>();
                            }
                            idSet.add(message.alertId);
                        }
                    }
                    if (idSet != null && data.size() > 0) {
                        messageRepository.deleteMessages(idSet);
                    }
                }
            } else {
                view.showMessage(msg);
            }

            view.hideProgress();
            // Worked case: after loadPage and two loadNextPage calls the counter is 3. If that
            // request fails, showMessages still receives 3, then the counter drops to 2, so the
            // next loadNextPage asks for page 3 again. A failed page 1 keeps the counter at 1.
            final int page = pageIndex.get(messageType, 1);
            ((MessageContract.MessageViewContract) view).showMessages(messageType, data, page, total);
            if (!isOk && page > 1) {
                pageIndex.put(messageType, page - 1);
            }
        }
    }

    @Override
    public void onTagsLoaded(boolean isOk, @NonNull Set<String> which, @NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            // The ids leave the view only when isOk; otherwise the list stays unchanged and msg is
            // shown.
            if (isOk) {
                ((MessageContract.MessageViewContract) view).removeMessages(which);
            } else {
                view.showMessage(msg);
            }
        }
    }

    @Override
    public void startEditing() {
        if (view != null) {
            editing = true;
            view.showEditMode();
        }
    }

    @Override
    public void cancelEditing() {
        if (view != null) {
            // Cancelling clears editing and sets the flag-all state to false, but it does not hide
            // edit mode.
            editing = false;
            view.setFlagAllState(false);
        }
    }

    @Override
    public void finishEditing() {
        if (view != null) {
            // Finishing is a two-step action. The first call after startEditing clears editing and
            // sets the flag-all state to true; a call while editing is already false hides edit
            // mode.
            if (editing) {
                editing = false;
                view.setFlagAllState(true);
            } else {
                view.hideEditMode();
            }
        }
    }
}
