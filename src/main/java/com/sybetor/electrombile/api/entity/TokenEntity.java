/*
 * Receives a login token response through fastjson. The snake_case keys access_token,
 * refresh_token and expires_in map onto camelCase fields, while loginName matches by its own name.
 * Because the class is Serializable, it can be written whole with Java serialization.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TokenEntity implements Serializable {
    /**
     * 用户名
     */
    public String loginName;
    /**
     * 授权码
     */
    @JSONField(name = "access_token")
    public String accessToken;
    /**
     * 刷新授权码
     */
    @JSONField(name = "refresh_token")
    public String refreshToken;
    /**
     * 过期时间，单位秒
     */
    @JSONField(name = "expires_in")
    public int expiresIn;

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
