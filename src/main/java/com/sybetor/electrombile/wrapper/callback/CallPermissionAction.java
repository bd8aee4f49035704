package com.sybetor.electrombile.wrapper.callback;

import android.support.annotation.NonNull;

/**
 * What a screen does with the answer to a permission request (see PermissionHelper).
 */
public interface CallPermissionAction {

    void onPermissionGranted(@NonNull String permission);

    void onPermissionDenied(@NonNull String permission);

    /** The user refused before: the screen explains why it asks. */
    void showPermissionRationale(@NonNull String permission);

    /** The user refused again after the explanation. */
    void showPermissionRationaleRetry(@NonNull String permission);
}
