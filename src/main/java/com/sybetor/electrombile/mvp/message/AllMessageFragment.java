/*
 * Message page of type 2, which is sent to the presenter when this page is primary.
 */
package com.sybetor.electrombile.mvp.message;

public class AllMessageFragment extends MessageBaseFragment {


    @Override
    public int getMessageType() {
        return 2;
    }
}
