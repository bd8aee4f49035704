package com.sybetor.electrombile.mvp.message.tab;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;

import java.util.List;
import java.util.Set;

/**
 * One page of the message centre, holding the messages of one category.
 */
public interface MessageTabView extends BaseContract.ContractView {

    void exitEditMode();

    /**
     * Shown when delete is pressed with no message flagged.
     */
    void showDeleteEmptyHint();

    void resetFlagAll();

    /**
     * The messages were deleted on the server.
     */
    void deleteMessages(Set<String> alertIdSet);

    /**
     * messageEntities may be null after a failed load. currentPage is one-based; totalPage is 0
     * when there are no messages.
     */
    void onDataLoaded(List<MessageEntity> messageEntities, int currentPage, int totalPage);

    void openMessage(MessageEntity messageEntity);
}
