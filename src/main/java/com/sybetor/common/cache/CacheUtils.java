/*
 * Static helpers shared by the cache classes: picking a cache directory, reading the app's version
 * code, turning a key into a hex hash usable as a file name, closing streams while ignoring
 * errors, and parsing stored text back into a String, Boolean or boxed number. The class holds no
 * state and cannot be instantiated.
 */
package com.sybetor.common.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述：缓存工具（缓存目录、应用版本、键的散列、关闭流）
 * <p>
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * 应用的versionCode；读取失败时为1
     */
    public static int getAppVersion(Context context) {
        try {
            // The flags value 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     *
     * @param uniqueName 子目录名
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // External storage is used when it is mounted or is built in rather than removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, so the internal cache directory is the fallback.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // The returned File may not exist yet; DiskLruCache.open creates a missing directory.
        return new File(cacheDir, uniqueName);
    }

    /**
     * 键的MD5（32位小写十六进制），可用作文件名
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes("UTF-8") declares UnsupportedEncodingException, an IOException, which is
            // why the catch lists IOException.
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first; the & 0xF masks drop the sign
                // bits that >> 4 carries from negative bytes. For example byte 0xA3 (-93): (-93 >>
                // 4) & 0xF = 10 gives 'a', -93 & 0xF = 3 gives '3', so "a3".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // The fallback is the decimal String.hashCode, possibly with a leading "-", so its
            // length and form differ from the 32-char hex digest.
            return String.valueOf(key.hashCode());
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                // Errors from close are dropped so that cleanup in finally blocks cannot replace
                // the caller's result or exception.
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /**
     * Converts stored text to the given type (String, boolean or a number type, boxed or
     * primitive). Empty text, malformed text and other types give null.
     */
    @Nullable
    static Object parse(@Nullable String text, Class<?> type) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key and an empty stored
        // value read alike.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Types are compared by identity, so a supertype or subtype other than those listed
            // falls through to null.
            if (String.class == type || CharSequence.class == type) {
                return text;
            } else if (Boolean.class == type || boolean.class == type) {
                // Only the exact words count, ignoring case; " true" with a space or "1" gives
                // null.
                if ("true".equalsIgnoreCase(text)) {
                    return Boolean.TRUE;
                }
                return "false".equalsIgnoreCase(text) ? Boolean.FALSE : null;
            } else if (Integer.class == type || int.class == type) {
                // Number parsing is strict: " 42", "42.0" or "3000000000" all throw
                // NumberFormatException for int, which is caught below and ends as null.
                return Integer.valueOf(text);
            } else if (Long.class == type || long.class == type) {
                return Long.valueOf(text);
            } else if (Float.class == type || float.class == type) {
                // Float.valueOf and Double.valueOf also accept forms such as "1e3" and "NaN".
                return Float.valueOf(text);
            } else if (Double.class == type || double.class == type) {
                return Double.valueOf(text);
            } else if (Short.class == type || short.class == type) {
                return Short.valueOf(text);
            } else if (Byte.class == type || byte.class == type) {
                return Byte.valueOf(text);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached for an unsupported type or text that failed to parse.
        return null;
    }
}
