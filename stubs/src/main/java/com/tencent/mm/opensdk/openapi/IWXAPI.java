// Stand-in for the WeChat OpenSDK IWXAPI (billing/sign-in service): the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the request was handed to WeChat; its answer arrives at the app's WXPayEntryActivity. */
    boolean sendReq(BaseReq req);

    /** True when the intent carried a WeChat answer, which is then passed to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
