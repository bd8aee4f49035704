/*
 * Sends a WeChat Pay request built from the server's order JSON and reports the outcome to the
 * caller's ResultListener once. execute parses the order, stores the app ID for
 * WXPayEntryActivity, registers the app, puts itself in the static pending slot and sends the
 * request. notifyPayResult clears the slot and calls the listener; it runs from that activity, or
 * directly when sending fails. cancel drops the listener.
 */
package com.sybetor.electrombile.wxapi;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.callback.ResultListener;
import com.sybetor.electrombile.callback.TaskController;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * Runs a WeChat Pay order. orderInfo is the server's prepay JSON (appid, partnerid, prepayid,
 * package, noncestr, timestamp, sign). WeChat answers at WXPayEntryActivity, which hands the
 * outcome to the helper that sent the request.
 */
public class WxPayHelper implements TaskController {

    /**
     * The helper whose request is waiting for WeChat's answer.
     */
    private static WxPayHelper pending;
    private static String appId;

    /**
     * Weak, so a waiting payment does not keep the screen alive; execute reports false once it is
     * gone.
     */
    private final WeakReference<Activity> activityRef;
    private ResultListener resultListener;

    private WxPayHelper(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static WxPayHelper create(@NonNull Activity activity) {
        return new WxPayHelper(activity);
    }

    static String getAppId() {
        return appId;
    }

    /**
     * Called by WXPayEntryActivity with WeChat's answer to the pending request.
     */
    static void notifyPayResult(boolean isPaid) {
        // The slot and listener are cleared before the call, so a repeated answer finds nothing
        // and the listener runs at most once.
        WxPayHelper helper = pending;
        pending = null;
        if (helper != null && helper.resultListener != null) {
            ResultListener listener = helper.resultListener;
            helper.resultListener = null;
            listener.onResult(isPaid);
        }
    }

    /**
     * WeChat Pay needs the WeChat app.
     */
    @Override
    public boolean checkPermission(@NonNull Activity activity) {
        return WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled();
    }

    @Override
    public void execute(@NonNull final String orderInfo, @NonNull final ResultListener resultListener) {
        Activity activity = activityRef.get();
        // A vanished activity and an unreadable order both end as unpaid without contacting
        // WeChat.
        PayReq req = activity == null ? null : parseOrder(orderInfo);
        if (req == null) {
            resultListener.onResult(false);
            return;
        }
        appId = req.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        this.resultListener = resultListener;
        // One request waits at a time: a later execute takes the slot, and WeChat's answer goes to
        // the latest helper.
        pending = this;
        // False means the request never reached WeChat, so it is reported unpaid here.
        if (!api.sendReq(req)) {
            notifyPayResult(false);
        }
    }

    private static PayReq parseOrder(String orderInfo) {
        JSONObject json;
        try {
            json = JSON.parseObject(orderInfo);
        } catch (RuntimeException e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // Only appid and prepayid are required; {"appid":"a"} with no prepayid gives null, and
        // execute then reports false.
        return req.appId == null || req.prepayId == null ? null : req;
    }

    @Override
    public void cancel() {
        resultListener = null;
        // Clears the slot only if it still holds this helper, so cancelling an older helper leaves
        // a newer request waiting.
        if (pending == this) {
            pending = null;
        }
    }
}
