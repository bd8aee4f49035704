package com.sybetor.library.rxpermissions2.rxpermissions;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * 跳转到系统设置权限界面的回调
 */
public interface SettingPermissionCallback {

    //用户明确忽略进入设置界面
    void onUserIgnore(@NonNull String permission);

    //用户同意进入设置权限界面
    void onUserOpenSetting(@NonNull Intent intent);

}
