package com.sybetor.electrombile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.LoginInfo;
import com.sybetor.electrombile.model.location.CacheManager;

/**
 * The v1 screens' stored values ("sessionId", "insuranceStatus", "isLocked") and saved login.
 * put/get and putValue/getValue are two names for the same store. The session is the login's
 * access token: until a v1 login stores its own, "sessionId" reads the app's current one, and the
 * saved login reads the one the app saves. A saved password is in the form the server takes.
 */
public final class PrefsUtil {

    private static final String VALUES = "sharedPreferenceElectrombile";
    private static final String LOGIN = "sharedPreferenceLogin";

    private PrefsUtil() {
    }

    /** Stores a String, Integer, Boolean, Long or Float under key; null removes it. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = values().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The value stored under key, as the type it was stored with, or null. */
    public static Object get(String key) {
        Object value = values().getAll().get(key);
        if (value == null && "sessionId".equals(key)) {
            value = AppKitImpl.getInstance().getUserModel().getToken();
        }
        return value;
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static Object getValue(String key) {
        return get(key);
    }

    /** The saved login, or null when none is saved. */
    public static LoginInfo getLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        String account = prefs.getString("account", null);
        if (account == null) {
            com.sybetor.electrombile.bean.LoginInfo saved = CacheManager.getLoginInfo();
            return saved == null ? null : new LoginInfo(saved.username, saved.getEncryptPwd(),
                    AppKitImpl.getInstance().getUserModel().getToken(), saved.username);
        }
        return new LoginInfo(account, prefs.getString("password", null), prefs.getString("sessionId", null),
                prefs.getString("pushTag", null));
    }

    public static void saveLoginInfo(Context context, LoginInfo loginInfo) {
        context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit()
                .putString("account", loginInfo.getAccount())
                .putString("password", loginInfo.getPassword())
                .putString("sessionId", loginInfo.getSessionId())
                .putString("pushTag", loginInfo.getPushTag())
                .apply();
    }

    /** Empties the named preferences file. */
    public static void clearPreferences(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static SharedPreferences values() {
        return AppKitImpl.getInstance().getApplication().getSharedPreferences(VALUES, Context.MODE_PRIVATE);
    }
}
