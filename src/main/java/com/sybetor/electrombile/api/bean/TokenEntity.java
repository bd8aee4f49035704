/*
 * Holds a login name plus the access token, refresh token and expiry time decoded from JSON, with
 * fastjson mapping the snake_case keys access_token, refresh_token and expires_in onto camelCase
 * fields. It is Serializable rather than Parcelable, so it moves through Java serialization, not a
 * Parcel.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * description：令牌信息
 */
public class TokenEntity implements Serializable {
    /**
     * 登录名
     */
    public String loginName;
    /**
     * 令牌
     */
    @JSONField(name = "access_token")
    public String accessToken;
    /**
     * 刷新令牌
     */
    @JSONField(name = "refresh_token")
    public String refreshToken;
    /**
     * 过期时间
     */
    @JSONField(name = "expires_in")
    public int expiresIn;

    public TokenEntity() {
    }

    @Override
    public String toString() {
        return "TokenEntity{" +
                "loginName='" + loginName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
