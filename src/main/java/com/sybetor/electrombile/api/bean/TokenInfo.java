/*
 * Holds the login tokens returned by the server. The snake_case keys access_token, refresh_token
 * and expires_in fill camel-case fields, and loginName is kept alongside them. Serializable allows
 * the whole object to be stored or passed as a single value.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 登陆的Token信息实体类
 */
public class TokenInfo implements Serializable {
    @JSONField(name = "access_token")
    public String accessToken;
    @JSONField(name = "refresh_token")
    public String refreshToken;
    /**
     * 过期时间
     */
    @JSONField(name = "expires_in")
    public int expiresIn;


    /**
     * 登陆账号
     */
    public String loginName;

    @Override
    public String toString() {
        // Prints the two tokens and expiry; loginName is not included.
        return "TokenInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
