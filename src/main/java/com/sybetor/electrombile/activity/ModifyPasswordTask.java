package com.sybetor.electrombile.activity;

/**
 * Sends the password change, then reports its result code.
 */
class ModifyPasswordTask implements Runnable {

    private final ModifyPasswordActivity activity;

    ModifyPasswordTask(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submit();
        activity.handler.sendEmptyMessage(activity.resultCode);
    }
}
