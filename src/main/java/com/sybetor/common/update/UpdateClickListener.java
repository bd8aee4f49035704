package com.sybetor.common.update;

import android.content.DialogInterface;

/**
 * 更新提示框的按钮：确定为更新，否定为忽略此版本，中立为稍后
 * The agent is held strongly, so a click still reaches it while only the dialog references it.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

    private final UpdateAgent agent;
    private final boolean autoDismiss;

    /**
     * @param autoDismiss 点击后是否关闭对话框
     */
    public UpdateClickListener(UpdateAgent agent, boolean autoDismiss) {
        this.agent = agent;
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                agent.update();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                agent.ignore();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                agent.later();
                break;
            default:
                break;
        }
        if (autoDismiss && dialog != null) {
            dialog.dismiss();
        }
    }
}
