package com.sybetor.electrombile.wrapper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.library.rxpermissions2.RxPermissionsWrapper;
import com.sybetor.library.rxpermissions2.rom.RomUtils;

/**
 * Runtime permissions for the v2 screens, through the app's RxPermissions wrapper.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Asks for the permission and tells action the answer. A refusal the system lets the app
     * explain is answered with the wrapper's dialog leading to the app's settings.
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull final CallPermissionAction action, @NonNull String permission) {
        RxPermissionsWrapper.requestPermissionGeneral((FragmentActivity) activity, permission, (name, granted) -> {
            if (granted) {
                action.onPermissionGranted(name);
            } else {
                action.onPermissionDenied(name);
            }
        });
    }

    /** Explains why the permission is needed, with a way to the app's settings to grant it. */
    public static void showRationaleDialog(@NonNull Activity activity, @NonNull String rationale, @NonNull CallPermissionAction action) {
        RomUtils.showApplyPermissionDialog(activity, rationale);
    }
}
