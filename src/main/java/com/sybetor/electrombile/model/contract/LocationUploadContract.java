package com.sybetor.electrombile.model.contract;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 位置上传操作
 * <p>
 */
public interface LocationUploadContract {

    /**
     * 开始上传定位：之后每次定位结果都连同设备和用户信息一起上传
     *
     * @param serialNumber 随定位上传的serialNumber
     * @param mobilePhone  随定位上传的mobilePhone
     * @param type         随定位上传的type
     */
    void startLocationUpload(@NonNull Context context, @NonNull String serialNumber, @NonNull String mobilePhone, int type);
}
