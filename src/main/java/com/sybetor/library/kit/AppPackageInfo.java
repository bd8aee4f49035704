package com.sybetor.library.kit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Facts about this app's package and other installed packages.
 */
public final class AppPackageInfo {

    private AppPackageInfo() {
    }

    /**
     * versionName of this app, or null when it cannot be read.
     */
    @Nullable
    public static String getVersionName(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The application meta-data value under key as text, or null when absent.
     */
    @Nullable
    public static String getCurrentAppMetaData(@NonNull Context context, @NonNull String key) {
        return getCurrentAppMetaData(context, key, null);
    }

    /**
     * The application meta-data value under key as text, or defaultValue when absent.
     */
    public static String getCurrentAppMetaData(@NonNull Context context, @NonNull String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                Object value = metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isPackageExists(@NonNull Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
