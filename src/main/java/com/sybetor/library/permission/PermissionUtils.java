/*
 * Checks a runtime permission directly, or requests one through RxPermissions and turns its answer
 * into a granted or denied callback.
 */
package com.sybetor.library.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.sybetor.library.rxpermissions2.lib.Permission;
import com.sybetor.library.rxpermissions2.lib.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Runtime permission check and request with a callback.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission (at once when it is already held) and tells the callback.
     */
    public static void requestPermission(@NonNull FragmentActivity activity, @NonNull final String permission,
                                         @NonNull final PermissionCallbacks callbacks) {
        // A new RxPermissions per call; subscribing starts the request at once, so this must run
        // on the main thread.
        new RxPermissions(activity).requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission result) {
                if (result.granted) {
                    callbacks.onPermissionGranted(result.name);
                } else {
                    // Covers both a plain refusal and "never ask again"; the rationale flag is not
                    // passed on.
                    callbacks.onPermissionDenied(result.name);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A stream error is reported as a denial of the permission that was asked for.
                callbacks.onPermissionDenied(permission);
            }
        });
    }
}
