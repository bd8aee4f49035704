// Stand-in for the Tencent Bugly SDK entry point (crash reporting / upgrade / hot-fix service): records its init arguments only.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /** Application context given to {@link #init}; null until then. */
    public static Context applicationContext;

    private static String appId;
    private static boolean debug;
    private static boolean developmentDevice;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
        Bugly.appId = appId;
        Bugly.debug = isDebug;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }
}
