package com.sybetor.library.rxpermissions2.rom;

/**
 * 360 OS: its settings keep the app permissions on the stock details screen, so the standard
 * behaviour applies.
 */
public class QikuStandardRomPermissionCompat extends StandardRomPermissionCompat {

    public QikuStandardRomPermissionCompat() {
    }
}
