// Stand-in for the Tencent XG push SDK configuration: records the settings and keeps the locally made token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static final String PREFS = "xg_push_stand_in";
    static final String KEY_TOKEN = "token";

    private static String miPushAppId;
    private static String miPushAppKey;
    private static boolean otherPushEnabled;
    private static boolean huaweiDebug;

    /** The token of the last successful registration, or null before the first one. */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPushEnabled = enable;
    }

    public static void setHuaweiDebug(boolean debug) {
        huaweiDebug = debug;
    }
}
