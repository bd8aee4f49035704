package com.sybetor.electrombile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the pushed custom messages MyReceiver forwards and keeps the last one in the application.
 */
class MessageReceiver extends BroadcastReceiver {

    private final ElectrombileApplication app;

    MessageReceiver(ElectrombileApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.lastMessage = intent.getStringExtra("message");
    }
}
