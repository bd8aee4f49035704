/*
 * The nested KeyboardUtils only forwards hideSoftInput to Keyboard, so both names hide the
 * keyboard the same way.
 */
package com.sybetor.library.kit;

import android.app.Activity;
import android.support.annotation.NonNull;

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
}
