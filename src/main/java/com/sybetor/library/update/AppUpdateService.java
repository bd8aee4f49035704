/*
 * IntentService that callers start through the static update helper, which builds an explicit
 * intent for this class from any Context; each such intent is delivered to onHandleIntent on the
 * service's worker thread.
 */
package com.sybetor.library.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class AppUpdateService extends IntentService {


    public AppUpdateService() {
        super("AppUpdateService");
    }

    public static void update(Context context) {
        context.startService(new Intent(context, AppUpdateService.class));
    }


    @Override
    protected void onHandleIntent(final Intent intent) {
    }


}
