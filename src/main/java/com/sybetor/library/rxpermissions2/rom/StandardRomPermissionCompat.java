package com.sybetor.library.rxpermissions2.rom;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Stock Android: the app's details screen in Settings, and AppOpsManager for op checks.
 */
public class StandardRomPermissionCompat implements IRomPermissionCompat {

    public StandardRomPermissionCompat() {
    }

    @Override
    public void applyRomPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    /**
     * True when the op is allowed for this app. Below API 19 there is no AppOpsManager and every
     * op counts as allowed; a failed lookup counts as not allowed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean checkOp(Context context, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = method.invoke(manager, type, Binder.getCallingUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            RomUtils.logE("checkOp " + type + " failed", e);
            return false;
        }
    }

    /**
     * Starts the intent as a new task when an activity answers it; false otherwise.
     */
    protected boolean startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!RomUtils.isIntentAvailable(intent, context)) {
            RomUtils.logW("no activity for " + intent);
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
