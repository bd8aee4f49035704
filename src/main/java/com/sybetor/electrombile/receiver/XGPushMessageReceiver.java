/*
 * Receives Tencent XG push callbacks. Registration, unregistration and tag results are only logged
 * with their error codes, and clicks are ignored. Shown notifications and text messages go to
 * PushHandler; for text messages, the way the content is parsed depends on the push channel.
 */
package com.sybetor.electrombile.receiver;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.sybetor.electrombile.media.PushHandler;

import java.util.Map;

public class XGPushMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
        if (context == null) {
            return;
        }
        String text = "TAG移除:";
        // Error code 0 means success; any other code is logged as a failure together with the tag.
        text += (errorCode == 0) ? ("\"" + tag + "\"删除成功") : ("\"" + tag + "\"删除失败,错误码：" + errorCode);
        Log.d("XGPUSH", text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

    /**
     * 通知已展示
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        if (context == null || result == null) {
            return;
        }
        // Passes the notification's title and content, with null as the last argument.
        PushHandler.processPushMessage(context, result.getTitle(), result.getContent(), null);
        Log.d("XGPUSH", getClass().getSimpleName() + "收到通知:" + result.toString());
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "注册:";
        text += (errorCode == 0) ? "成功" : "失败,错误码：" + errorCode;
        Log.d("XGPUSH", text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {
        if (context == null) {
            return;
        }
        String text = "TAG添加:";
        text += (errorCode == 0) ? ("\"" + tag + "\"设置成功") : ("\"" + tag + "\"设置失败,错误码：" + errorCode);
        Log.d("XGPUSH", text);
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Stays null if the channel 4 wrapper does not parse, and is passed to handlePushData as
        // null.
        Map<String, String> map = null;
        final int pushChannel = message.getPushChannel();
        String content = message.getContent();
        // Channel 3 content goes through parseJsonMap directly. Channel 4 wraps the payload in an
        // object whose "content" field holds a second JSON string, so it is parsed twice. All
        // other channels use parseJsonLenient.
        if (3 == pushChannel) {
            map = PushHandler.parseJsonMap(content);
        } else if (4 == pushChannel) {
            Map<String, String> huaweiMap = PushHandler.parseJsonLenient(content);
            if (huaweiMap != null) {
                /*数据存储在{"content":""}中*/
                map = PushHandler.parseJsonMap(huaweiMap.get("content"));
            }
        } else {
            map = PushHandler.parseJsonLenient(content);
        }
        PushHandler.handlePushData(context, map);
        Log.d("XGPUSH", getClass().getSimpleName() + "收到消息:" + message.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "反注册:";
        text += (errorCode == 0) ? "成功" : "失败,错误码：" + errorCode;
        Log.d("XGPUSH", text);
    }
}
