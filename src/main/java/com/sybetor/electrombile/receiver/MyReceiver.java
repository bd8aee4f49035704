/*
 * Receives broadcasts from the push SDK, logs each one with its extras and dispatches on the
 * action. A custom message is re-broadcast inside the app under its own action, but only while
 * AppConstants.enabled is set. A notification is stored as a row in the local "message" table,
 * with a type looked up from its extras. Registration, open, rich-push and connection events are
 * only logged.
 */
package com.sybetor.electrombile.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sybetor.electrombile.db.DatabaseHelper;
import com.sybetor.electrombile.base.AppConstants;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    /**
     * Produces one "\nkey:…, value:…" line per bundle key. The notification ID is read as an int
     * and the connection flag as a boolean, because getString returns null for values of other
     * types. For example, extras {"title":"a","id":"7"} become two lines, one per JSON key, both
     * under the extras key.
     */
    @SuppressLint("NewApi")
    private static String formatExtras(Bundle extras) {
        StringBuilder result = new StringBuilder();
        for (String key : extras.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                result.append("\nkey:" + key + ", value:" + extras.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                result.append("\nkey:" + key + ", value:" + extras.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is skipped with an info log instead of being parsed as
                // JSON.
                if (extras.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(extras.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        result.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure only drops the extras lines; the other keys are still
                    // formatted.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                result.append("\nkey:" + key + ", value:" + extras.getString(key));
            }

        }
        return result.toString();
    }

    /**
     * Forwards the message only while AppConstants.enabled is true. The text is always attached,
     * even when it is null. Extras are attached only when they are non-empty and parse to a JSON
     * object with at least one key, so "{}" or invalid JSON are left out while the message is
     * still sent.
     */
    private void forwardMessage(Context context, Bundle bundle) {
        if (AppConstants.enabled) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent messageIntent = new Intent("com.sybetor.electrombile.MESSAGE_RECEIVED_ACTION");
            messageIntent.putExtra("message", message);
            if (!StringUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson != null && extraJson.length() > 0) {
                        messageIntent.putExtra("extras", extras);
                    }
                } catch (JSONException ignored) {
                }
            }
            context.sendBroadcast(messageIntent);//发送广播
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle is formatted for the log before any action check, so every action is logged.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            forwardMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            try {
                // The notification title becomes msg_content, the current time to the minute
                // becomes msg_date, and msg_type is looked up in AppConstants.messageTypes by the
                // extras' "title" value.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String extrasJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // If the extras lack a "title" key or are not JSON, a JSONException is thrown
                // before the insert, so no row is written and only a stack trace is printed.
                JSONObject extras = new JSONObject(extrasJson);
                String tittle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                DatabaseHelper myDBHelper = new DatabaseHelper(context);
                ContentValues values = new ContentValues();
                // The database is opened before insert, which needs the open connection.
                myDBHelper.openDatabase(context);
                values.put("msg_content", tittle);
                values.put("msg_date", DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm"));
                values.put("msg_type", AppConstants.messageTypes.get(extras.getString("title")));
                myDBHelper.insert("message", values);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
