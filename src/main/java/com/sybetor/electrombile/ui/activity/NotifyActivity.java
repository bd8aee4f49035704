/*
 * Pass-through activity started by intents from createIntent. It cancels the notification whose id
 * it carries, finishes itself and routes by the "type" extra. An alarm type posts a clear-alert
 * event and then opens the message screen. A message type only opens the message screen, and a
 * login type or a missing type opens login.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.bean.MessageInfo;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.h.event.EventBusHolder;
import com.sybetor.electrombile.h.event.payload.CodeLocationEvent;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.mvp.message.MessageV2Activity;

public class NotifyActivity extends AppCompatActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, String type, int notificationId) {
        Intent intent = new Intent();
        intent.setClass(context, NotifyActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP clears activities above an
        // existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("id", notificationId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Defaults to -1 when absent; only positive ids are cancelled, so an id of 0 leaves the
        // notification in place.
        int id = intent.getIntExtra("id", -1);
        if (id>0){
            //清除通知栏
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }
        // finish is requested first, but the rest of onCreate still runs, so the routing below is
        // started from this context.
        finish();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "INTENT_TO_ALARM"://解除警报
                    // The event is posted before the message screen is shown.
                    EventBusHolder.getEventBus().post(CodeLocationEvent.of(new MessageInfo(PushMessageType.clearAlert)));
                    App.getInstance().showActivity(MessageV2Activity.class);
                    break;
                case "INTENT_TO_MESSAGE": //只消息通知
                    App.getInstance().showActivity(MessageV2Activity.class);
                    break;
                case "INTENT_TO_LOGIN":
                    LoginActivity.start(this);
                    break;
                // Unknown types do nothing beyond closing this activity.
                default:
                    break;
            }

        } else {
            // A missing or empty type falls back to the login screen.
            LoginActivity.start(this);
        }
    }


}
