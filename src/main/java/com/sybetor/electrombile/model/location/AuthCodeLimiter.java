/*
 * Keeps a per-mobile auth-code cooldown in the one AuthCodeLimitEntity held by CacheManager:
 * addLimit loads or creates it, records a 60-second limit and saves it back, and
 * getRemainingSeconds reloads it. CacheManager.clearCache, which init runs, removes it.
 */
package com.sybetor.electrombile.model.location;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.bean.AuthCodeLimitEntity;

/**
 * 验证码限制器
 */
public class AuthCodeLimiter {


    /**
     * 添加获取授权码限制信息
     *
     * @param mobile 用户手机号码
     */
    public static void addLimit(@NonNull String mobile) {
        AuthCodeLimitEntity limitEntity = CacheManager.getAuthCodeLimit();
        if (null == limitEntity) {
            limitEntity = new AuthCodeLimitEntity();
        }
        //添加新的时间限制(单位毫秒)
        limitEntity.addNewMobileTimeLimit(mobile, 60 * 1000);
        CacheManager.saveAuthCodeLimit(limitEntity);
    }

    /**
     * 获取剩余的秒数
     *
     * @param mobile 用户手机号码
     * @return 剩余的秒数
     */
    public static int getRemainingSeconds(@NonNull String mobile) {
        AuthCodeLimitEntity limitEntity = CacheManager.getAuthCodeLimit();
        int second = 0;
        if (null != limitEntity) {
            Long limitTime = limitEntity.getMobileTimeLimit(mobile);
            long currentTime = System.currentTimeMillis();
            if (null != limitTime && limitTime > currentTime) {
                // The stored value is treated as an epoch-millisecond deadline, and division
                // truncates, so 59,999 ms left gives 59. A missing entity, a missing entry or a
                // passed deadline leaves 0.
                second = (int) ((limitTime - currentTime) / 1000);
            }
        }
        return second;
    }
}
