package com.sybetor.electrombile.mvp.message.center;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;

import java.util.Set;

/**
 * The message centre screen as its tab pages see it: title bar modes, leaving the screen, the
 * shared delete and the alert detail.
 */
public interface MessageCenterView extends BaseContract.ActivityView {

    void showVehicleAlert(MessageEntity messageEntity);

    void setTitleBarEnabled(boolean enabled);

    void showNormalMode();

    void showEditMode();

    /**
     * Removes the deleted messages from every page.
     */
    void deleteMessages(Set<String> alertIdSet);

    void exitActivity();
}
