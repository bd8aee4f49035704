// Stand-in for the JPush SDK interface (JPushInterface), under the shrunk name the callers use: intent constants and setters that only record.
package cn.jpush.android.b;

import android.content.Context;

import java.util.Set;

public final class f {

    /** Action: connection state changed, extra {@link #k}. */
    public static final String a = "cn.jpush.android.intent.CONNECTION";
    /** Action: registration id received, extra {@link #l_2}. */
    public static final String b_3 = "cn.jpush.android.intent.REGISTRATION";
    /** Action: custom message received, extras {@link #t} and {@link #w}. */
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Action: notification received, extras {@link #x}, {@link #s} and {@link #w}. */
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Action: notification opened by the user. */
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Action: rich push callback, extra {@link #w}. */
    public static final String E = "cn.jpush.android.intent.RICHPUSH_CALLBACK";

    /** Extra (boolean): connected. */
    public static final String k = "cn.jpush.android.CONNECTION_CHANGE";
    /** Extra (String): registration id. */
    public static final String l_2 = "cn.jpush.android.REGISTRATION_ID";
    /** Extra (String): notification title. */
    public static final String s = "cn.jpush.android.NOTIFICATION_TITLE";
    /** Extra (String): custom message. */
    public static final String t = "cn.jpush.android.MESSAGE";
    /** Extra (String): JSON of extra fields. */
    public static final String w = "cn.jpush.android.EXTRA";
    /** Extra (int): notification id. */
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;
    private static Set<String> tags;
    private static boolean resumed;

    private f() {
    }

    /** Debug mode. */
    public static void a(boolean debug) {
        debugMode = debug;
    }

    /** Init. */
    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Alias and tags; a null alias leaves the alias unchanged. */
    public static void a(Context context, String newAlias, Set<String> newTags) {
        if (newAlias != null) {
            alias = newAlias;
        }
        tags = newTags;
    }

    /** Screen resumed. */
    public static void b(Context context) {
        resumed = true;
    }

    /** Screen paused. */
    public static void c(Context context) {
        resumed = false;
    }
}
