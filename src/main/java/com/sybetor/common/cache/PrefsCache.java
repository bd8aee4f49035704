/*
 * Wraps one named, private SharedPreferences file and stores every value as a string. put writes
 * the value's toString synchronously, putString lets the caller choose commit or apply, and the
 * getters parse the stored string through CacheUtils.parse. A missing key, an unparsable value or
 * an unsupported type makes the getters return the given default.
 */
package com.sybetor.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 类描述：SharedPreferences缓存（字符、布尔、数字）
 * <p>
 * Every value is stored as its text, and the typed getters parse it back, like {@link CacheBase}.
 */
public final class PrefsCache {

    private final SharedPreferences preferences;

    private PrefsCache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsCache openNamed(Context context, String name) {
        return new PrefsCache(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * 同步保存value的文本；null删除该键
     */
    public void put(@NonNull String key, @Nullable Object value) {
        // For example put(k, 3.5f) stores "3.5", which getOrDefault(k, 0f, Float.class) reads back
        // as 3.5f.
        putString(key, value == null ? null : value.toString(), false);
    }

    /**
     * @param apply true时后台异步写入，false时同步写入
     */
    public void putString(@NonNull String key, @Nullable String value, boolean apply) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        if (apply) {
            editor.apply();
        } else {
            // commit writes on the calling thread before returning, while apply returns at once.
            editor.commit();
        }
    }

    @Nullable
    public String getString(@NonNull String key) {
        return preferences.getString(key, null);
    }

    /**
     * 只有"true"/"false"(不分大小写)算有效值，其余返回默认值
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        final Object value = CacheUtils.parse(getString(key), Boolean.class);
        return value != null ? (Boolean) value : defaultValue;
    }

    /**
     * 按类型读取（String、boolean或数字类型），不存在或无法转换时返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(@NonNull String key, T defaultValue, Class<T> type) {
        final Object value = CacheUtils.parse(getString(key), type);
        // An empty stored string also gives defaultValue, since parse treats "" as missing.
        return value != null ? (T) value : defaultValue;
    }
}
