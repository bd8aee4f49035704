/*
 * Adds typed reads and writes on top of the text storage of CacheStore. putLong and putBoolean
 * write a value's text through writeText. Every getter goes through readText, which drains the
 * stream from openStream into a string, then through CacheUtils.parse to get the requested type. A
 * missing key, a failed read, empty text or text that does not parse for the type all end as null,
 * and the getters that take a default replace that null with the default.
 */
package com.sybetor.common.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;

/**
 * 类描述：缓存基类，在{@link CacheStore}的文本存取上提供按类型的读写
 * <p>
 * Simple values are stored as their text ("true", "42") through {@link #writeText} and parsed back
 * when read, in the platform default charset that writeText uses.
 */
public abstract class CacheBase implements CacheStore {

    /**
     * 保存可序列化对象；null不写入
     */
    public abstract void putObject(@NonNull String key, Serializable object);

    public void putLong(@NonNull String key, long value) {
        // For example putLong(k, 42) stores "42", which getValue(k, Long.class) turns back into
        // 42L.
        writeText(key, String.valueOf(value));
    }

    public void putBoolean(@NonNull String key, boolean value) {
        writeText(key, String.valueOf(value));
    }

    /**
     * 读取保存的文本，不存在或读取失败时为null
     */
    @Nullable
    protected String readText(@NonNull String key) {
        // A null stream is taken to mean nothing is stored under the key.
        final InputStream in = openStream(key);
        if (in == null) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(in);
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[256];
            int count;
            // Reads in 256-char chunks until read returns -1; only the count chars actually read
            // are appended, so a short last chunk adds no stale chars.
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the stream it wraps; the stream is closed directly
            // only when the reader was never created.
            CacheUtils.closeQuietly(reader != null ? reader : in);
        }
    }

    /**
     * 只有"true"/"false"(不分大小写)算有效值，其余返回默认值
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        final Object value = CacheUtils.parse(readText(key), Boolean.class);
        // The cast holds because parse gives only Boolean.TRUE, Boolean.FALSE or null for
        // Boolean.class; stored text such as "1" or "yes" yields defaultValue.
        return value != null ? (Boolean) value : defaultValue;
    }

    /**
     * 按类型读取（String、boolean或数字类型），不存在或无法转换时为null
     */
    @Nullable
    public Object getValue(@NonNull String key, Class<?> type) {
        return CacheUtils.parse(readText(key), type);
    }

    /**
     * 按类型读取，不存在或无法转换时返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(@NonNull String key, T defaultValue, Class<T> type) {
        final Object value = getValue(key, type);
        // The unchecked cast relies on parse returning the boxed class for the type passed;
        // int.class gives an Integer, so T must be the boxed type.
        return value != null ? (T) value : defaultValue;
    }
}
