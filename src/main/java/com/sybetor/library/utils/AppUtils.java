/*
 * Hides an activity's soft keyboard through Keyboard.hideSoftInput; KeyboardUtils.hideSoftInput
 * and SoftInput.hide are two names for that same call, each in a class that cannot be
 * instantiated.
 */
package com.sybetor.library.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sybetor.library.kit.Keyboard;

public final class AppUtils {

    private AppUtils() {
    }

    public static final class KeyboardUtils {

        private KeyboardUtils() {
        }

        public static void hideSoftInput(@NonNull Activity activity) {
            Keyboard.hideSoftInput(activity);
        }
    }

    public static final class SoftInput {

        private SoftInput() {
        }

        public static void hide(@NonNull Activity activity) {
            Keyboard.hideSoftInput(activity);
        }
    }
}
