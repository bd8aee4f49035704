// Stand-in for the Tencent XG push SDK receiver base: turns the intents below into the push callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each action carries its data in the extras named below:
 * <ul>
 * <li>{@link #ACTION_TEXT_MESSAGE}: {@link #EXTRA_CONTENT}, {@link #EXTRA_PUSH_CHANNEL} (int, default 0)</li>
 * <li>{@link #ACTION_NOTIFICATION_SHOWED}, {@link #ACTION_NOTIFICATION_CLICKED}: {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT}</li>
 * <li>{@link #ACTION_REGISTER_RESULT}: {@link #EXTRA_ERROR_CODE} (int), {@link #EXTRA_TOKEN}</li>
 * <li>{@link #ACTION_UNREGISTER_RESULT}: {@link #EXTRA_ERROR_CODE}</li>
 * <li>{@link #ACTION_SET_TAG_RESULT}, {@link #ACTION_DELETE_TAG_RESULT}: {@link #EXTRA_ERROR_CODE}, {@link #EXTRA_TAG}</li>
 * </ul>
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.TEXT_MESSAGE";
    public static final String ACTION_NOTIFICATION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
    public static final String ACTION_UNREGISTER_RESULT = "com.tencent.android.tpush.action.UNREGISTER_RESULT";
    public static final String ACTION_SET_TAG_RESULT = "com.tencent.android.tpush.action.SET_TAG_RESULT";
    public static final String ACTION_DELETE_TAG_RESULT = "com.tencent.android.tpush.action.DELETE_TAG_RESULT";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_PUSH_CHANNEL = "push_channel";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tag";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (ACTION_TEXT_MESSAGE.equals(action)) {
            // Only the content and channel extras reach the text message. The SDK's text messages
            // also carry a title and custom content, which this receiver never supplies.
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_CONTENT),
                    intent.getIntExtra(EXTRA_PUSH_CHANNEL, 0)));
        } else if (ACTION_NOTIFICATION_SHOWED.equals(action)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            // Clicked and shown results get just a title and content here, while the SDK's results
            // also carry fields such as the message id and custom content.
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_REGISTER_RESULT.equals(action)) {
            onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
        } else if (ACTION_UNREGISTER_RESULT.equals(action)) {
            onUnregisterResult(context, errorCode);
        } else if (ACTION_SET_TAG_RESULT.equals(action)) {
            onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
        } else if (ACTION_DELETE_TAG_RESULT.equals(action)) {
            onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
