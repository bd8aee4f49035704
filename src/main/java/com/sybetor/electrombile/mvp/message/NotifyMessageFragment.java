/*
 * Message list fragment that reports message type 0 from getMessageType.
 */
package com.sybetor.electrombile.mvp.message;

public class NotifyMessageFragment extends MessageBaseFragment {
    @Override
    public int getMessageType() {
        return 0;
    }

}
