/*
 * Static shortcuts grouped by topic, each forwarding to a kit class: hiding an activity's soft
 * keyboard and reading the app's version name.
 */
package com.sybetor.library.app;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.kit.Keyboard;

public final class AppUtils {

    /**
     * Never instantiated; the nested classes only hold static methods.
     */
    private AppUtils() {
    }

    public static final class KeyboardUtils {

        private KeyboardUtils() {
        }

        public static void hideSoftInput(@NonNull Activity activity) {
            Keyboard.hideSoftInput(activity);
        }
    }

    public static final class PackageUtils {

        private PackageUtils() {
        }

        public static String getVersionName(@NonNull Context context) {
            return AppPackageInfo.getVersionName(context);
        }
    }
}
