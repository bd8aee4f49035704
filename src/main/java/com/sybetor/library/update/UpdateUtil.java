package com.sybetor.library.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.sybetor.library.kit.NetWork;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of UpdateAgent. The md5 of an update names its files in the external cache directory:
 * "md5" while downloading, "md5.apk" once verified.
 */
public final class UpdateUtil {

    private static final String TAG = "UpdateUtil";
    private static final String PREFS = "update_util";
    private static final String KEY_IGNORE = "ignore";
    private static final String KEY_UPDATE = "update";

    private UpdateUtil() {
    }

    public static void log(String content) {
        Log.d(TAG, content);
    }

    /**
     * Creates the external cache directory when missing.
     *
     * @throws IllegalStateException when there is none
     */
    public static void ensureExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            throw new IllegalStateException("no external cache directory");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
    }

    public static boolean checkWifi(Context context) {
        return NetWork.isWifiAvailable(context);
    }

    public static boolean checkNetwork(Context context) {
        return NetWork.isNetworkAvailable(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when the user chose to ignore the update with this md5.
     */
    public static boolean isIgnore(Context context, String md5) {
        return !TextUtils.isEmpty(md5) && md5.equals(prefs(context).getString(KEY_IGNORE, ""));
    }

    public static void setIgnore(Context context, String md5) {
        prefs(context).edit().putString(KEY_IGNORE, md5).apply();
    }

    /**
     * Records the md5 of the update in progress, so clean() knows its files.
     */
    public static void setUpdate(Context context, String md5) {
        prefs(context).edit().putString(KEY_UPDATE, md5).apply();
    }

    /**
     * True when the file exists and its MD5 equals md5 (case ignored).
     */
    public static boolean verify(File file, String md5) {
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        String actual = md5(file);
        return actual != null && actual.equalsIgnoreCase(md5);
    }

    private static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            log("md5 of " + file + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the system installer for the apk. From Android 7 the file is shared through the
     * FileProvider with authority "&lt;package&gt;.fileprovider", which the manifest must declare.
     */
    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Deletes the files of the recorded update and forgets it.
     */
    public static void clean(Context context) {
        SharedPreferences prefs = prefs(context);
        String md5 = prefs.getString(KEY_UPDATE, "");
        File dir = context.getExternalCacheDir();
        if (!TextUtils.isEmpty(md5) && dir != null) {
            File tmp = new File(dir, md5);
            File apk = new File(dir, md5 + ".apk");
            if (tmp.getParentFile().equals(dir) && tmp.exists()) {
                tmp.delete();
            }
            if (apk.getParentFile().equals(dir) && apk.exists()) {
                apk.delete();
            }
        }
        prefs.edit().remove(KEY_UPDATE).apply();
    }
}
