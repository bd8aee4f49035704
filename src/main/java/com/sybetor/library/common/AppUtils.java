/*
 * Public facade that groups two helpers into nested classes holding no state, each forwarding to
 * the kit package: the keyboard one to Keyboard and the package one to AppPackageInfo.
 */
package com.sybetor.library.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.kit.Keyboard;

public final class AppUtils {

    private AppUtils() {
    }

    public static final class KeyboardHelper {

        private KeyboardHelper() {
        }

        public static void hideKeyboard(@NonNull Activity activity) {
            Keyboard.hideSoftInput(activity);
        }
    }

    public static final class PackageUtils {

        private PackageUtils() {
        }

        /**
         * True when the package manager knows packageName, false when it reports the package as
         * not found.
         */
        public static boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
            return AppPackageInfo.isPackageExists(context, packageName);
        }
    }
}
