/*
 * Declares a keyed cache medium that returns stored entries as streams and stores text values.
 */
package com.sybetor.common.cache;

import android.support.annotation.NonNull;

import java.io.InputStream;

/**
 * 类描述：缓存的载体，控制缓存存储的存储方式和存储介质
 * <p>
 */
public interface CacheStore {

    InputStream openStream(@NonNull String key);

    void writeText(@NonNull String key, String value);

}
