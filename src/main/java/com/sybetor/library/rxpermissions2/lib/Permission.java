package com.sybetor.library.rxpermissions2.lib;

/**
 * The answer for one permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * After a denial: true when the user may still be asked again (no "never ask again").
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
