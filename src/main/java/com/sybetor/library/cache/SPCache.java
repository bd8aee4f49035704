package com.sybetor.library.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * <pre>
 *     desc   : SharedPreferences缓存类（目前只支持字符，布尔型，数字类型）
 * </pre>
 */
public final class SPCache {
    /**
     * Every value is stored as a string from toString(); typed getters parse it back. A key
     * written as a non-string through getSharedPreferences() makes getString throw
     * ClassCastException.
     */
    private final SharedPreferences mSPCache;

    private SPCache(SharedPreferences sharedPreferences) {
        mSPCache = sharedPreferences;
    }

    public static SPCache get(Context context, String name) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new SPCache(sharedPreferences);
    }

    public SharedPreferences getSharedPreferences() {
        return mSPCache;
    }

    // 移除缓存

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean isApply) {
        // An absent key skips the editor entirely.
        if (mSPCache.contains(key)) {
            SharedPreferences.Editor editor = mSPCache.edit().remove(key);
            // apply writes in the background with no result; commit, the default, writes
            // synchronously on the calling thread.
            if (isApply) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    // putter
    public void put(String key, Object object) {
        put(key, object, false);
    }

    public void put(String key, Object object, boolean isApply) {
        final SharedPreferences.Editor editor = editor(key, object, mSPCache);
        // 提交修改操作
        if (isApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private SharedPreferences.Editor editor(String key, Object object, SharedPreferences sp) {
        final SharedPreferences.Editor editor = sp.edit();
        // A null object leaves the key unchanged; the empty edit is still submitted.
        if (null != object) {
            editor.putString(key, object.toString());
        }
        return editor;
    }


    // String(字符)
    public String getStringValue(String key) {
        return getStringValue(key, null);
    }

    public String getStringValue(String key, String defaultValue) {
        return mSPCache.getString(key, defaultValue);
    }

    // boolean(布尔型)
    public boolean getBooleanValue(String key, boolean defaultValue) {
        final String stringValue = getStringValue(key);
        if (TextUtils.isEmpty(stringValue)) {
            return defaultValue;
        }
        // Only "true" or "false" in any case count; other text gives the default, unlike
        // AbstractCache where it reads as false.
        if ("true".equalsIgnoreCase(stringValue)) {
            return true;
        } else if ("false".equalsIgnoreCase(stringValue)) {
            return false;
        } else {
            return defaultValue;
        }
    }

    // number(数字)
    public <T extends Number> T getNumberValue(String key, Class<T> clazz) {
        return getNumberValue(key, null, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T extends Number> T getNumberValue(String key, T defaultValue, Class<T> clazz) {
        final String stringValue = getStringValue(key);
        // Missing or empty text returns defaultValue.
        if (TextUtils.isEmpty(stringValue)) {
            return defaultValue;
        }
        try {
            if (Byte.class == clazz || byte.class == clazz) {
                return (T) Byte.valueOf(stringValue);
            } else if (Short.class == clazz || short.class == clazz) {
                return (T) Short.valueOf(stringValue);
            } else if (Integer.class == clazz || int.class == clazz) {
                return (T) Integer.valueOf(stringValue);
            } else if (Long.class == clazz || long.class == clazz) {
                return (T) Long.valueOf(stringValue);
            } else if (Float.class == clazz || float.class == clazz) {
                return (T) Float.valueOf(stringValue);
            } else if (Double.class == clazz || double.class == clazz) {
                return (T) Double.valueOf(stringValue);
            } else {
                // Not a NumberFormatException, so this escapes the catch; only malformed numbers
                // fall back to defaultValue.
                throw new IllegalArgumentException("Unsupported number type!");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
