/*
 * Keeps, per phone number, the absolute wall-clock time until which another verification-code
 * request is held back; callers compare it with the current time themselves.
 */
package com.sybetor.electrombile.model.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

/**
 * describe：验证码时间限制相关缓存
 */
public class AuthCodeLimitEntity implements Serializable {

    /**
     * 已经请求验证码的手机号或存储的对应的时间限制结束时的时间戳{@link System#currentTimeMillis()}
     */
    private final HashMap<String, Long> authCodeLitTimeMap = new HashMap<>();

    /**
     * 添加一个请求验证码的手机号
     *
     * @param mobile     请求验证码手机号
     * @param limitMills 添加验证码请求时间限制
     */
    public void addNewMobileTimeLimit(@NonNull String mobile, int limitMills) {
        // The expiry is absolute: with limitMills 60000 at time 1,000,000 the stored value is
        // 1,060,000, and a second call for the same number overwrites the earlier expiry.
        long time = System.currentTimeMillis() + limitMills;

        authCodeLitTimeMap.put(mobile, time);
    }

    /**
     * 获取当前手机号码的限制时间到期的时间戳
     */
    public Long getMobileTimeLimit(@NonNull String mobile) {
        // Returns null for a number that was never added.
        return authCodeLitTimeMap.get(mobile);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AuthCodeLimitEntity{");
        sb.append("authCodeLitTimeMap=").append(authCodeLitTimeMap);
        sb.append('}');
        return sb.toString();
    }

}
