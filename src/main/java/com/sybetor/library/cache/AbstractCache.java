package com.sybetor.library.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps every typed value onto the subclass's string, byte and stream storage; numbers and booleans
 * are stored as their String.valueOf text and parsed back on read.
 */
abstract class AbstractCache implements IDiskCache {

    // region 基础数据类型
    @Override
    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }
    // 基础数据类型 end

    // region 字符串（String）
    @Override
    public void put(String key, Object value) {
        // A null value writes nothing, so any earlier value under the key stays in place.
        if (value == null) return;
        put(key, value.toString());
    }

    @Override
    public String getStringValue(String key) {
        return getStringValue(key, null);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {

        InputStream inputStream = get(key);

        // A missing key yields a null stream and returns the default.
        if (inputStream == null) return defaultValue;

        InputStreamReader reader = null;

        try {
            // Stored text is read as UTF-8; closing the reader in finally also closes the
            // underlying stream.
            reader = new InputStreamReader(inputStream, Utils.UTF_8);
            return Utils.readFully(reader);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(reader);
        }
        // Reached only when reading fails.
        return defaultValue;
    }
    // 字符串（String）

    // region 数字（Integer，Float，Long，Double）
    @Override
    public <T extends Number> T getNumberValue(String key, Class<T> clazz) {
        return getNumberValue(key, null, clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Number> T getNumberValue(String key, Number defaultValue, Class<T> clazz) {
        String stringValue = getStringValue(key);

        // Missing or empty text returns defaultValue through an unchecked cast, so its type must
        // match clazz or the caller gets a ClassCastException.
        if (TextUtils.isEmpty(stringValue)) {
            return (T) defaultValue;
        }

        try {
            // Boxed and primitive class objects are both accepted, e.g. int.class and
            // Integer.class both parse "42" to Integer 42.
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
            } else if (AtomicInteger.class == clazz) {
                Integer integer = Integer.valueOf(stringValue);
                return (T) new AtomicInteger(integer);
            } else if (AtomicLong.class == clazz) {
                Long aLong = Long.valueOf(stringValue);
                return (T) new AtomicLong(aLong);
            } else if (BigInteger.class == clazz) {
                return (T) new BigInteger(stringValue);
            } else if (BigDecimal.class == clazz) {
                return (T) new BigDecimal(stringValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return (T) defaultValue;
        }
        throw new IllegalArgumentException("Unsupported number type!");
    }
    // 数字（Integer，Float，Long，Double） end

    // region 布尔类型(Boolean)
    @Override
    public Boolean getBooleanValue(String key) {
        String stringValue = getStringValue(key, null);

        // Boolean.valueOf gives true only for "true" in any case; any other non-empty text reads
        // as false.
        if (!TextUtils.isEmpty(stringValue))
            return Boolean.valueOf(stringValue);

        // Null rather than false marks a missing or empty value.
        return null;
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        String stringValue = getStringValue(key, null);

        if (!TextUtils.isEmpty(stringValue))
            return Boolean.valueOf(stringValue);

        return defaultValue;
    }
    // 布尔类型(Boolean) end

    // region 对象(Object)
    @Override
    public void put(String key, JSONObject value) {
        if (value == null) return;
        put(key, value.toString());
    }

    @Override
    public JSONObject getJSONObjectValue(String key) {
        final String stringValue = getStringValue(key);

        if (stringValue == null) return null;

        // Unparsable text is logged and returns null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(stringValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    // 对象(Object) end

    // region JSON
    @Override
    public void put(String key, JSONArray value) {
        if (value == null) return;
        put(key, value.toString());
    }

    @Override
    public JSONArray getJSONArrayValue(String key) {
        String stringValue = getStringValue(key);
        // Parse failures of any kind are caught and return null.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(stringValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    // JSON end

    // region Bitmap处理
    @Override
    public void put(String key, Bitmap value) {
        if (value == null) return;
        // Bitmaps are stored as bytes, so getBitmapValue decodes what bitmap2Bytes wrote.
        put(key, Utils.bitmap2Bytes(value));
    }

    @Override
    public Bitmap getBitmapValue(String key) {
        byte[] bytes = getBytesValue(key);

        if (bytes == null) return null;

        return Utils.bytes2Bitmap(bytes);
    }
    // Bitmap处理 end


    // region Drawable
    @Override
    public void put(String key, Drawable value) {
        if (value == null) return;
        // Drawables are stored as bitmaps; reading returns a new drawable built from them, not the
        // instance that was put.
        put(key, Utils.drawable2Bitmap(value));
    }

    @Override
    public Drawable getDrawableValue(String key) {
        byte[] bytes = getBytesValue(key);

        if (bytes == null) return null;

        return Utils.bitmap2Drawable(Utils.bytes2Bitmap(bytes));
    }
    // Drawable end
}
