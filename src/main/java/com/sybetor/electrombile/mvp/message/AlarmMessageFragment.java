/*
 * Message page of type 1, which is sent to the presenter when this page is primary.
 */
package com.sybetor.electrombile.mvp.message;

public class AlarmMessageFragment extends MessageBaseFragment {

    @Override
    public int getMessageType() {
        return 1;
    }

}
