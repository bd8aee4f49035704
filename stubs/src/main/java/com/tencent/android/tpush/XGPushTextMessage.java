// Stand-in for the Tencent XG push SDK pass-through (text) message.
package com.tencent.android.tpush;

/**
 * Lacks the SDK message's title and custom content.
 */
public class XGPushTextMessage {

    private final String content;
    private final int pushChannel;

    public XGPushTextMessage(String content, int pushChannel) {
        this.content = content;
        this.pushChannel = pushChannel;
    }

    public String getContent() {
        return content;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [content=" + content + ", pushChannel=" + pushChannel + "]";
    }
}
