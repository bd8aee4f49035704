package com.sybetor.common.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 更新用到的工具：网络检查、下载目录、MD5校验、忽略记录、安装
 */
final class UpdateUtils {

    private static final String PREFS_NAME = "common_app_update";
    private static final String KEY_IGNORED_MD5 = "ignored_md5";

    private UpdateUtils() {
    }

    static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 下载目录：外部缓存目录，不可用时为内部缓存目录
     */
    static File downloadDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * The md5 becomes a file name, so only a plain name (no separator, not "." or "..") is usable.
     */
    static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    /**
     * 文件存在且MD5与md5相同（不分大小写）
     */
    static boolean verify(File file, String md5) {
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return md5.equalsIgnoreCase(sb.toString());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static boolean isIgnored(Context context, String md5) {
        return md5.equals(prefs(context).getString(KEY_IGNORED_MD5, null));
    }

    static void setIgnored(Context context, String md5) {
        prefs(context).edit().putString(KEY_IGNORED_MD5, md5).apply();
    }

    /**
     * 打开系统安装界面。From Android 7 the file is shared through the FileProvider with the
     * authority "&lt;package name&gt;.fileprovider".
     */
    static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
