/*
 * Runnable that carries one alarm push message's fields and, when run, passes them unchanged to
 * PushHandler.handleAlarmMessage. PushHandler builds one when a message arrives while the app is
 * in the background and posts it on the main-thread handler with a delay. Once handled, the
 * message's lines go to the same log file through the captured logger.
 */
package com.sybetor.electrombile.media;

import android.content.Context;

/**
 * desc : 延时消息任务
 */
final class DelayedMessageTask implements Runnable {
    private final String type;
    private final String serialNumber;
    private final String content;
    private final Integer messageId;
    private final PushHandler.PushLogger logger;
    private final String title;
    private final Context context;

    private DelayedMessageTask(String type, String serialNumber, String content, Integer messageId, PushHandler.PushLogger logger, String title, Context context) {
        this.type = type;
        this.serialNumber = serialNumber;
        this.content = content;
        this.messageId = messageId;
        this.logger = logger;
        this.title = title;
        this.context = context;
    }

    @Override
    public void run() {
        PushHandler.handleAlarmMessage(type,
                serialNumber,
                content,
                messageId,
                logger,
                title,
                context
        );
    }

    /**
     * The factory returns it as a plain Runnable so callers only need to schedule it.
     */
    public static Runnable create(String type, String serialNumber, String content, Integer messageId, PushHandler.PushLogger logger, String title, Context context) {
        return new DelayedMessageTask(type, serialNumber, content, messageId, logger, title, context);
    }
}
