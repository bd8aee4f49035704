/*
 * Static helpers for the caches, with no state shared except the UTF_8 charset: they drain readers
 * and streams into memory, close streams without throwing, convert among bitmaps, PNG bytes and
 * drawables, pick the directory for a disk cache, read the app's versionCode and turn any key into
 * a name fit for a file. bitmap2Bytes and bytes2Bitmap form a round trip through PNG.
 */
package com.sybetor.library.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the caches: streams, bitmap conversions, cache directory and key hashing.
 */
final class Utils {

    /**
     * Fixed charset, so the bytes hashed in hashKeyForDisk do not depend on the platform's default
     * charset.
     */
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private Utils() {
    }

    /**
     * Reads until the reader returns -1, copying in chunks of up to 1024 chars; the reader is left
     * open, so the caller closes it, for instance with closeQuietly.
     */
    static String readFully(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[1024];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            // Only the first count chars are copied, because a read may fill just part of the
            // buffer, e.g. a last read of 452 chars into the 1024-char buffer.
            writer.write(buffer, 0, count);
        }
        return writer.toString();
    }

    /**
     * Byte version of the loop above with 4096-byte chunks; the whole stream is held in memory and
     * the stream is left open.
     */
    static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed, so this can sit in a
     * finally block without hiding an earlier exception.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * PNG bytes of the bitmap.
     */
    static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Null for null, empty or undecodable bytes.
     */
    static Bitmap bytes2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Draws the drawable at its intrinsic size (1x1 when it has none).
     */
    static Bitmap drawable2Bitmap(Drawable drawable) {
        // The drawable's own bitmap is returned as is, not a copy, so recycling the result also
        // affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as plain colors, report -1; the clamp to 1 keeps
        // createBitmap from getting a zero or negative size, which it rejects.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before drawing so the drawable fills the whole new bitmap rather than
        // whatever bounds it had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Null for null.
     */
    static Drawable bitmap2Drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * uniqueName under the external cache directory when external storage is usable, otherwise
     * under the internal one.
     */
    static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // External storage is tried when it is mounted or built in; getExternalCacheDir can still
        // return null, and that case falls through to the internal cache directory below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * versionCode of the app, or 1 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * MD5 of the key as 32 lowercase hex digits, usable as a file name; hashCode when MD5 is
     * missing.
     */
    static String hashKeyForDisk(String key) {
        try {
            // MD5 yields 16 bytes, which the loop turns into 32 hex digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte is split into its high and low nibble, and the mask drops sign
                // extension: byte 0xA5 is -91, (-91 >> 4) & 0xf is 10 and -91 & 0xf is 5, giving
                // "a5".
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Decimal hashCode of the key, which can begin with a minus sign.
            return String.valueOf(key.hashCode());
        }
    }
}
