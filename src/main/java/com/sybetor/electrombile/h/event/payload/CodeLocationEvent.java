/*
 * Event payload pairing an int code with a MessageInfo location; both are set once, and instances
 * are made only through the two static of factories.
 */
package com.sybetor.electrombile.h.event.payload;

import com.sybetor.electrombile.bean.MessageInfo;

public class CodeLocationEvent {


    private int code;

    private MessageInfo location;

    private CodeLocationEvent(int code, MessageInfo messageInfo) {
        this.code = code;
        this.location = messageInfo;
    }

    public static CodeLocationEvent of(int code, MessageInfo messageInfo) {
        return new CodeLocationEvent(code, messageInfo);
    }

    /**
     * The single-argument form sets the code to -1, so for example of(info).getCode() returns -1
     * and getLocation() returns info.
     */
    public static CodeLocationEvent of(MessageInfo messageInfo) {
        return new CodeLocationEvent(-1, messageInfo);
    }

    public int getCode() {
        return code;
    }

    public MessageInfo getLocation() {
        return location;
    }
}
