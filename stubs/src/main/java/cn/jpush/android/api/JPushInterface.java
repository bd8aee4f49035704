// Stand-in for the JPush SDK interface: intent constants and setters that only record.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {

    /** Action: connection state changed, extra {@link #EXTRA_CONNECTION_CHANGE}. */
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    /** Action: registration id received, extra {@link #EXTRA_REGISTRATION_ID}. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** Action: custom message received, extras {@link #EXTRA_MESSAGE} and {@link #EXTRA_EXTRA}. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Action: notification received, extras {@link #EXTRA_NOTIFICATION_ID}, {@link #EXTRA_NOTIFICATION_TITLE} and {@link #EXTRA_EXTRA}. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Action: notification opened by the user. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Action: rich push callback, extra {@link #EXTRA_EXTRA}. */
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.RICHPUSH_CALLBACK";

    /** Extra (boolean): connected. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    /** Extra (String): registration id. */
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** Extra (String): notification title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
    /** Extra (String): custom message. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Extra (String): JSON of extra fields. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Extra (int): notification id. */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;
    private static Set<String> tags;
    private static boolean resumed;

    private JPushInterface() {
    }

    /** Debug mode. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Init. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Alias and tags; a null alias leaves the alias unchanged. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
        if (newAlias != null) {
            alias = newAlias;
        }
        tags = newTags;
    }

    /** Screen resumed. */
    public static void onResume(Context context) {
        resumed = true;
    }

    /** Screen paused. */
    public static void onPause(Context context) {
        resumed = false;
    }
}
