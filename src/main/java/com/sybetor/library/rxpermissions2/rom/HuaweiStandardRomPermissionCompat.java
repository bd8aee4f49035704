/*
 * Tries the EMUI phone manager's permission activity by explicit component; when no activity
 * answers that intent, falls back to the stock app details screen of the parent class.
 */
package com.sybetor.library.rxpermissions2.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI: the phone manager's permission screen; otherwise the stock details screen.
 */
public class HuaweiStandardRomPermissionCompat extends StandardRomPermissionCompat {

    public HuaweiStandardRomPermissionCompat() {
    }

    @Override
    public void applyRomPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        if (!startActivity(context, intent)) {
            super.applyRomPermission(context);
        }
    }
}
