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
        // Scans at most 100 tasks and returns true if any task's base activity belongs to the
        // package, so a task in the background counts as well as the front one.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        if (taskInfoList.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
