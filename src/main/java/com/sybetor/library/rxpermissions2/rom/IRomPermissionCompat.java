/*
 * Contract implemented once per vendor ROM; RomUtils picks a single instance and forwards every
 * applyRomPermission and checkOp call to it.
 */
package com.sybetor.library.rxpermissions2.rom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public interface IRomPermissionCompat {

    void applyRomPermission(Context context);

    /**
     * 用于在国内四大厂商操作系统权限查询，代码中的数字是android.app.AppOpsManager中的常量
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    boolean checkOp(Context context, int type);
}
