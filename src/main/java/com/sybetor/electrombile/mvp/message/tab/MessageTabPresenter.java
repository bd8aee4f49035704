package com.sybetor.electrombile.mvp.message.tab;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;

import java.util.Set;

/**
 * Paging, deleting and opening the messages of one tab page.
 */
public interface MessageTabPresenter extends BaseContract.LifecyclePresenter {

    /**
     * Loads page 1 again.
     */
    void refresh();

    /**
     * Loads the page after the last one requested.
     */
    void loadMore();

    /**
     * alertIdSet may be null or empty, which only shows the empty hint.
     */
    void deleteMessages(Set<String> alertIdSet);

    void handleMessageClick(MessageEntity messageEntity);
}
