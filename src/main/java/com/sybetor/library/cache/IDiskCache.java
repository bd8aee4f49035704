package com.sybetor.library.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 缓存策略抽象
 * </pre>
 */
public interface IDiskCache {
    /**
     * 添加数据
     *
     * @param key   key
     * @param value value
     */
    void put(String key, byte[] value);

    /**
     * 存入字符串
     *
     * @param key   key
     * @param value value
     */
    void put(String key, String value);

    /**
     * 存入长整型
     *
     * @param key   key
     * @param value value
     */
    void put(String key, long value);

    /**
     * 存入整型
     *
     * @param key   key
     * @param value value
     */
    void put(String key, int value);

    /**
     * 存入布尔类型
     *
     * @param key   key
     * @param value value
     */
    void put(String key, boolean value);

    /**
     * 存入单精度浮点类型
     *
     * @param key   key
     * @param value value
     */
    void put(String key, float value);

    /**
     * 存入双精读浮点类型
     *
     * @param key   key
     * @param value value
     */
    void put(String key, double value);

    /**
     * 按照对象的toString()存储Object对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, Object value);

    /**
     * 存入JSONObject对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, JSONObject value);

    /**
     * 存入JSONArray对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, JSONArray value);

    /**
     * 存入Bitmap对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, Bitmap value);

    /**
     * 存入Drawable对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, Drawable value);

    /**
     * 存入Serializable对象
     *
     * @param key   key
     * @param value value
     */
    void put(String key, Serializable value);

    /**
     * 存入输入流{@link InputStream}
     *
     * @param key         key
     * @param inputStream inputStream
     */
    void put(String key, InputStream inputStream);

    /**
     * 获取缓存字节
     *
     * @param key key
     * @return 返回缓存字节
     */
    byte[] getBytesValue(String key);

    /**
     * 获取输入流
     *
     * @param key key
     * @return 返回键对应的数据输入流{@link InputStream}
     */
    InputStream get(String key);

    /**
     * 获取字符串
     *
     * @param key key
     * @return 返回键对应的字符串
     */
    String getStringValue(String key);

    /**
     * 获取字符串
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 返回键对应的字符串
     */
    String getStringValue(String key, String defaultValue);

    /**
     * 获取数字类型数据
     *
     * @param key   key
     * @param clazz 数字类型接口{@link Byte},{@link Short},{@link Integer},{@link Long},{@link Float},{@link Double}
     * @return 返回键对应的数字类型的数据
     */
    <T extends Number> T getNumberValue(String key, Class<T> clazz);

    /**
     * 获取数字类型数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @param clazz        数字类型接口{@link Byte},{@link Short},{@link Integer},{@link Long},{@link Float},{@link Double}
     * @return 返回键对应的数字类型的数据
     */
    <T extends Number> T getNumberValue(String key, Number defaultValue, Class<T> clazz);

    /**
     * 获取布尔数据
     *
     * @param key key
     * @return 返回键对应的布尔数据
     */
    Boolean getBooleanValue(String key);

    /**
     * 获取布尔数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 返回键对应的布尔数据
     */
    boolean getBooleanValue(String key, boolean defaultValue);

    /**
     * 获取JSONObject对象
     *
     * @param key key
     * @return 返回键对应的JSONObject对象
     */
    JSONObject getJSONObjectValue(String key);

    /**
     * 获取JSONArray对象
     *
     * @param key key
     * @return 返回键对应的JSONArray对象
     */
    JSONArray getJSONArrayValue(String key);

    /**
     * 获取Bitmap对象
     *
     * @param key key
     * @return 返回键对应的Bitmap对象
     */
    Bitmap getBitmapValue(String key);

    /**
     * 获取Drawable对象
     *
     * @param key key
     * @return 返回键对应的Drawable对象
     */
    Drawable getDrawableValue(String key);

    /**
     * 获取Serializable对象
     *
     * @param key   key
     * @param clazz 指定反序列化对象类型
     * @return 返回键对应的Serializable的子类对象
     */
    <T> T getSerializableValue(String key, Class<T> clazz);

    /**
     * 移除键对应的缓存数据
     *
     * @param key key
     * @return 是否移除成功
     */
    boolean remove(String key);

    /**
     * Closes this cache. Stored values will remain on the filesystem.
     */
    boolean close();

    /**
     * Force buffered operations to the filesystem. This ensures that stored
     * values are persisted to the filesystem.
     */
    boolean flush();

    /**
     * Closes the cache and deletes all of its stored values. This will delete
     * all files in the cache directory including files that weren't created by
     * the cache.
     */
    boolean delete();

    /**
     * Returns true if this cache has been closed.
     */
    boolean isClosed();

    /*
     * Returns the number of bytes currently being used to store the values in
     * this cache. This may be greater than the max size if a background
     * deletion is pending.
     */
    long size();

    /**
     * Changes the maximum number of bytes the cache can store and queues a job
     * to trim the existing store, if necessary.
     */
    void setMaxSize(long maxSize);

    /**
     * Returns the directory where this cache stores its data.
     */
    File getDirectory();
}
