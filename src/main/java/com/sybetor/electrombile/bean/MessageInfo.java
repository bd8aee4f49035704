/*
 * Wraps one push message as its PushMessageType plus an optional publisher and description. There
 * are no setters, so a message stays as it was built.
 */
package com.sybetor.electrombile.bean;

import com.sybetor.electrombile.enums.PushMessageType;

public class MessageInfo {
    private PushMessageType messageEnum;
    private String          publisher;
    private String          description;

    /**
     * Leaves publisher and description null, so callers of getPublisher or getDescription must
     * allow for null.
     */
    public MessageInfo(PushMessageType messageEnum) {
        this.messageEnum = messageEnum;
    }

    public MessageInfo(PushMessageType messageEnum, String publisher, String description) {
        this.messageEnum = messageEnum;
        this.publisher = publisher;
        this.description = description;
    }

    public PushMessageType getMessageEnum() {
        return messageEnum;
    }

    public String getDescription() {
        return description;
    }

    public String getPublisher() {
        return publisher;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageInfo{");
        sb.append("messageEnum=").append(messageEnum);
        sb.append(", publisher='").append(publisher).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
