package com.sybetor.library.rxpermissions2.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Flyme: the security app's page for this app; otherwise the stock details screen.
 */
public class MeizuStandardRomPermissionCompat extends StandardRomPermissionCompat {

    public MeizuStandardRomPermissionCompat() {
    }

    @Override
    public void applyRomPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        if (!startActivity(context, intent)) {
            super.applyRomPermission(context);
        }
    }
}
