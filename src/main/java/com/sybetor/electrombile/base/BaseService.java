package com.sybetor.electrombile.base;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the v1 services: work done on other threads reports through {@link #handler}, whose
 * messages reach handleMessage on the main thread.
 */
public abstract class BaseService extends Service {

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseService.this.handleMessage(msg);
        }
    };

    protected abstract void handleMessage(Message msg);

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
