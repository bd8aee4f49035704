/*
 * Receives WeChat's callback intent and lets the SDK dispatch it to onReq or onResp. Pay results
 * are passed on to WxPayHelper, and the screen then closes.
 */
package com.sybetor.electrombile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the answer to a WeChat Pay request (the name is fixed by WeChat:
 * package.wxapi.WXPayEntryActivity). It passes the outcome to WxPayHelper and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app ID comes from the last WxPayHelper.execute and is null if no order was sent in
        // this process.
        api = WXAPIFactory.createWXAPI(this, WxPayHelper.getAppId());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return this intent, not the one the activity was created
        // with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // False means the SDK could not read the intent and will call back nothing, so the screen
        // closes at once.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded; ERR_OK counts as paid, and any other code, such as a
        // cancel or an error, counts as unpaid.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayHelper.notifyPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
