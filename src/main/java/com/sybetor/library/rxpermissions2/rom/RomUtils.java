/*
 * Detects which vendor ROM the device runs and routes permission requests to a matching
 * IRomPermissionCompat. getRomPermissionCompat tests Miui, Huawei, Meizu and 360 in that order and
 * caches the first match, or the standard fallback, in a static field. The static
 * applyRomPermission and checkOp methods are thin forwards through that cached instance. Detection
 * reads Build.MANUFACTURER or runs getprop through getSystemProperty. All logging is gated by the
 * static debug flag that enableDebug sets.
 */
package com.sybetor.library.rxpermissions2.rom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Description: 国内四大主流厂商(Emui,Miui,Flyme,360OS)的WindowDialog权限标准兼容
 */
public final class RomUtils {

    /**
     * Off by default; once enableDebug(true) runs, logD, logW and logE write to Logcat until it is
     * switched off again.
     */
    private static boolean debug;
    private static final String TAG = "RomUtils";
    /**
     * Assigned only inside getRomPermissionCompat when still null and never reset, so the first
     * detection result is reused for the rest of the process.
     */
    private static IRomPermissionCompat mRomPermissionCompat;

    /**
     * 获取当前RomPermission兼容, 依据Rom不同, 返回不同的Compat
     */
    public static IRomPermissionCompat getRomPermissionCompat() {
        // Order decides ties: a device with a Miui property gets the Miui compat even if another
        // check would also match, and the standard compat is used only when all four checks fail.
        if (mRomPermissionCompat == null) {
            if (checkIsMiuiRom()) {
                mRomPermissionCompat = new MiuiStandardRomPermissionCompat();
                logD("当前操作系统为：小米Miui");
            } else if (checkIsHuaweiRom()) {
                mRomPermissionCompat = new HuaweiStandardRomPermissionCompat();
                logD("当前操作系统为：华为Emui");
            } else if (checkIsMeizuRom()) {
                mRomPermissionCompat = new MeizuStandardRomPermissionCompat();
                logD("当前操作系统为：魅族Flyme");
            } else if (checkIs360Rom()) {
                mRomPermissionCompat = new QikuStandardRomPermissionCompat();
                logD("当前操作系统为：奇虎360");
            } else {
                mRomPermissionCompat = new StandardRomPermissionCompat();
                logD("当前操作系统为：原生系统或其他");
            }
        }

        return mRomPermissionCompat;
    }

    public static void applyRomPermission(Context context) {
        getRomPermissionCompat().applyRomPermission(context);
    }

    public static boolean checkOp(Context context, int type) {
        return getRomPermissionCompat().checkOp(context, type);
    }

    /**
     * 判断是否是 Miui Rom
     */
    public static boolean checkIsMiuiRom() {
        // A non-empty value counts as Miui; a failed getprop returns null, which TextUtils.isEmpty
        // treats as empty, so the result is then false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 判断是否是 Huawei Rom
     */
    public static boolean checkIsHuaweiRom() {
        // Case-sensitive substring test on the manufacturer string: "HUAWEI" matches, while a
        // manufacturer reported as "Huawei" does not.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    /**
     * 判断是否是 Meizu Rom
     */
    public static boolean checkIsMeizuRom() {
        String meizuFlymeOSFlag = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(meizuFlymeOSFlag)) {
            return false;
        } else {
            // Matches "flyme" in any letter case through the lowercased test; e.g. a display id of
            // "Flyme OS" fails the first test but passes the second.
            return meizuFlymeOSFlag.contains("flyme") || meizuFlymeOSFlag.toLowerCase().contains("flyme");
        }
    }

    /**
     * 判断是否是 360 Rom
     */
    public static boolean checkIs360Rom() {
        // Case-sensitive substring tests as well; any manufacturer string containing "360" counts,
        // e.g. "360OS".
        return Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360");
    }

    /**
     * Cancelable dialog: the positive button calls applyRomPermission with the same context and
     * then dismisses, while the negative button only dismisses.
     */
    public static void showApplyPermissionDialog(final Context context, String message) {
        new AlertDialog.Builder(context).setCancelable(true).setTitle("权限申请").setMessage(message)
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RomUtils.applyRomPermission(context);
                        dialog.dismiss();
                    }
                }).setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 获取系统属性
     *
     * @param propName 系统属性name
     * @return 属性值，读取失败时为 null
     */
    static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and returns only the first line of its output, or
            // null when the output is empty.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            // An IOException from exec or from reading is logged here, and control falls through
            // to the final return null.
            logE("获取系统属性" + propName + "失败", ex);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    logE("读取系统属性" + propName + "失败", e);
                }
            }
        }

        return null;
    }

    static boolean isIntentAvailable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();

        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
        // ones an implicit startActivity could reach; the result is true when at least one
        // resolves.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static void enableDebug(boolean isDebug) {
        debug = isDebug;
    }

    static void logD(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    static void logW(String msg) {
        if (debug) Log.w(TAG, msg);
    }

    static void logE(String msg, Throwable throwable) {
        if (debug) Log.e(TAG, msg, throwable);
    }

}
