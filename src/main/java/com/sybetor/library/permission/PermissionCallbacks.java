/*
 * PermissionUtils calls one of these with the permission's name once its answer is known.
 */
package com.sybetor.library.permission;

import android.support.annotation.NonNull;

/**
 * Result of PermissionUtils.requestPermission.
 */
public interface PermissionCallbacks {

    void onPermissionGranted(@NonNull String permission);

    void onPermissionDenied(@NonNull String permission);
}
