package com.sybetor.electrombile.base;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

/**
 * The checks the v1 screens start: the app update check, done by Bugly's upgrade service as the
 * app's about screen does.
 */
public class PollingHelper {

    public PollingHelper(Context context) {
    }

    /** Starts the checks a login is followed by; withUpdate runs the update check now. */
    public void start(boolean withUpdate) {
        if (withUpdate) {
            checkUpdate(true);
        }
    }

    /**
     * Asks Bugly whether a newer version exists; Bugly tells the user its answer. automatic says
     * whether the check was started by the app rather than asked for.
     */
    public void checkUpdate(boolean automatic) {
        Beta.checkUpgrade();
    }
}
