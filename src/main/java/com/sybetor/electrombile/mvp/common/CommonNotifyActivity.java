/*
 * Handles notification taps without a layout of its own. createIntent builds an intent carrying a
 * destination tag, the notification id and a publisher. onCreate reads these back and cancels the
 * notification. It then either opens the login screen or posts clear-alert and notification-id
 * events before navigating to the message list. On the login, message and alarm paths it finishes
 * itself before starting the next screen.
 */
package com.sybetor.electrombile.mvp.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.sybetor.electrombile.app.AppKit;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.MessageInfo;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.h.event.EventBusHolder;
import com.sybetor.electrombile.h.event.payload.CodeEvent;
import com.sybetor.electrombile.h.event.payload.CodeLocationEvent;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：推送消息Activity封装类
 */
public class CommonNotifyActivity extends AppCompatActivity {

    public static final String INTENT_TO_LOGIN = "INTENT_TO_LOGIN";//前往登陆
    public static final String INTENT_TO_MESSAGE = "INTENT_TO_MESSAGE";//前往消息页
    public static final String INTENT_TO_ALARM = "INTENT_TO_ALARM";//前往报警页

    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String EXTRA_KEY_ID = "EXTRA_KEY_ID";
    private static final String EXTRA_KEY_PUBLISHER = "EXTRA_KEY_PUBLISHER";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_KEY_TYPE);
        // -1 marks a missing id. Only positive ids are cancelled, so an id of 0 is left alone as
        // well.
        int notifyId = intent.getIntExtra(EXTRA_KEY_ID, -1);
        String publisher = intent.getStringExtra(EXTRA_KEY_PUBLISHER);
        AppKit appKit = AppKitImpl.getInstance();
        if (notifyId > 0) {
            appKit.cancelNotification(notifyId);
        }
        // A missing or empty tag is handled the same way as a request to log in.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case INTENT_TO_LOGIN:
                    finish();
                    LoginActivity.start(this);
                    break;
                case INTENT_TO_MESSAGE:
                // Message and alarm taps share one path. Both post the clear-alert event on the
                // app's own bus and the notification id on the default EventBus. Both then open
                // the message list with arguments built from the publisher.
                case INTENT_TO_ALARM:
                    //清除消息警报
                    EventBusHolder.getEventBus().post(CodeLocationEvent.of(new MessageInfo(PushMessageType.clearAlert)));
                    EventBus.getDefault().post(CodeEvent.of(notifyId));
                    Bundle bundle = MessageV2Activity.buildArguments(publisher);
                    finish();
                    appKit.navigateTo(MessageV2Activity.class, bundle);
                    break;
                default:
                    break;
            }
        } else {
            finish();
            LoginActivity.start(this);
        }
    }

    /**
     * 返回一个{@link Intent}
     *
     * @param context   上下文
     * @param notifyId  消息id
     * @return 推送通知点击事件对应的{@link Intent}
     */
    @NonNull public static Intent createIntent(@NonNull Context context, String publisher, String intentTo, int
            notifyId) {
        Intent intent = new Intent();
        intent.setClass(context, CommonNotifyActivity.class);
        // NEW_TASK is needed when an activity is started from a context that is not an activity,
        // such as a notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY_TYPE, intentTo);
        intent.putExtra(EXTRA_KEY_ID, notifyId);
        intent.putExtra(EXTRA_KEY_PUBLISHER, publisher);
        return intent;
    }

}
