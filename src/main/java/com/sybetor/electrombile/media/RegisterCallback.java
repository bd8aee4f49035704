/*
 * Push registration callback that logs each result and calls registerPush again with itself after
 * a failure. A success resets the failure counter to 0. After failures 1 to 4 it re-registers; the
 * fifth failure stops retrying and resets the counter to 0.
 */
package com.sybetor.electrombile.media;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * desc : 注册回调
 */
public final class RegisterCallback implements XGIOperateCallback {
    private int failCount;
    private Context context;

    public RegisterCallback() {
    }

    /**
     * Only this constructor sets the context used for re-registering.
     */
    public RegisterCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.i("XGRegister", "信鸽token注册成功, token=" + data.toString());
        failCount = 0;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        failCount++;
        Log.e("XGRegister", "信鸽token注册失败" + failCount + "次,错误码：" + errCode + "，原因：" + msg);
        if (failCount < 5) {
            XGPushManager.registerPush(context, this);

        } else {
            failCount = 0;
        }
    }
}
