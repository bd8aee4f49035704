/*
 * Builds the client description and the device part of a login from the application Context, which
 * it gets through AppKitImpl. getClientInfo and createLoginInfo read the telephony device id in
 * the same guarded way, along with the phone model and the platform enum name. Only getClientInfo
 * adds the app version name and the push token.
 */
package com.sybetor.electrombile.model.location;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.tencent.android.tpush.XGPushConfig;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.ClientInfoVO;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.enums.Platform;
import com.sybetor.library.kit.AppPackageInfo;

/**
 * 设备信息
 */

public class DeviceInfo {

    /**
     * 获取手机设备信息
     *
     * @return 设备信息的VO
     */
    @NonNull
    public static ClientInfoVO getClientInfo() {

        Context context = getContext();

        String deviceId = "";
        // Any exception, for example a missing phone-state permission, is printed and leaves the
        // id as the empty string set above.
        try {
            //用户唯一标识
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Android手机型号
        String deviceName = Build.MODEL;
        //App版本号
        String appVersion = AppPackageInfo.getVersionName(context);
        //设备Token
        String deviceToken = XGPushConfig.getToken(context);
        //客户端类型
        String deviceType = Platform.Android.name();

        return new ClientInfoVO(deviceType, deviceName, appVersion, deviceId, deviceToken);
    }


    /**
     * 生成登录信息
     *
     * @return 登录信息
     */
    @NonNull
    public static LoginInfo createLoginInfo() {

        Context context = getContext();

        // Only the device fields are filled here; the account and password are left to the caller.
        LoginInfo loginInfo = new LoginInfo();
        //用户唯一标识
        loginInfo.deviceId = "";
        try {
            loginInfo.deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置Android手机型号
        loginInfo.deviceName = Build.MODEL;
        //设置客户端类型
        loginInfo.deviceType = Platform.Android.name();
        return loginInfo;
    }

    public static Context getContext() {
        return AppKitImpl.getInstance().getApplication();
    }
}
