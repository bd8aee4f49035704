package com.sybetor.electrombile.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc   : App状态工具类
 * </pre>
 */
public final class AppStateUtils {

    public static boolean isAppOnTop(Context context) {
        return isPackageOnTop(context, context.getPackageName());
    }

    public static boolean isPackageOnTop(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The tasks come most recent first, so only the front task tells whether the package is on
        // top; a task of the package in the background doesn't count.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        if (taskInfoList.size() > 0) {
            return taskInfoList.get(0).baseActivity.getPackageName().equals(packageName);
        }
        return false;
    }
}
