/*
 * Opens MIUI's permission editor for this app, choosing the activity class from the MIUI version
 * read from a system property, and falls back to the stock details screen when nothing answers the
 * intent.
 */
package com.sybetor.library.rxpermissions2.rom;

import android.content.Context;
import android.content.Intent;

/**
 * MIUI: the security centre's permission editor for this app, by MIUI version; otherwise the
 * stock details screen.
 */
public class MiuiStandardRomPermissionCompat extends StandardRomPermissionCompat {

    private static final String ACTION_PERMISSION_EDITOR = "miui.intent.action.APP_PERM_EDITOR";
    private static final String SECURITY_CENTER = "com.miui.securitycenter";

    public MiuiStandardRomPermissionCompat() {
    }

    @Override
    public void applyRomPermission(Context context) {
        Intent intent = new Intent(ACTION_PERMISSION_EDITOR);
        intent.putExtra("extra_pkgname", context.getPackageName());
        int version = getMiuiVersion();
        // Example: "V10" gives 10 and the newer editor; 6 or 7 the older one; 5 the stock details
        // intent; any other value, including -1, keeps the bare action with no class, left for the
        // system to resolve.
        if (version >= 8) {
            intent.setClassName(SECURITY_CENTER, "com.miui.permcenter.permissions.PermissionsEditorActivity");
        } else if (version >= 6) {
            intent.setClassName(SECURITY_CENTER, "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        } else if (version == 5) {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!startActivity(context, intent)) {
            super.applyRomPermission(context);
        }
    }

    /**
     * The number in ro.miui.ui.version.name ("V10" gives 10), or -1 when unknown.
     */
    private static int getMiuiVersion() {
        String name = RomUtils.getSystemProperty("ro.miui.ui.version.name");
        if (name != null) {
            try {
                // A name with no digits leaves an empty string, which parseInt rejects, so -1 is
                // returned.
                return Integer.parseInt(name.trim().replaceAll("[^0-9]", ""));
            } catch (NumberFormatException e) {
                RomUtils.logW("unknown MIUI version " + name);
            }
        }
        return -1;
    }
}
