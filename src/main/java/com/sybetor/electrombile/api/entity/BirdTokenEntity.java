/*
 * Holds an access token that fastjson fills from snake_case keys, plus a device serial and a
 * creation time. getAuthorization joins tokenType and accessToken into a header value and caches
 * it, so the two fields must be set before its first call.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : TokenInfo
 * </pre>
 */

public class BirdTokenEntity implements Serializable {
    @JSONField(name = "access_token")
    public String accessToken;
    @JSONField(name = "token_type")
    public String tokenType;
    @JSONField(name = "expires_in")
    public int expiresIn;
    private String serialNumber;
    private String authorization;
    /**
     * Set when the object is constructed, so a parsed token carries the time it was parsed unless
     * setCreateTime replaces it.
     */
    private long createTime = System.currentTimeMillis();

    public String getAuthorization() {
        // Built once. For example, "Bearer" and "abc" give "Bearer abc", and later edits to either
        // field don't change the cached string. Passing null to setAuthorization makes the next
        // call build it again.
        if (authorization == null) {
            authorization = tokenType + " " + accessToken;
        }
        return authorization;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String toString() {
        return "BirdTokenEntity{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                ", serialNumber='" + serialNumber + '\'' +
                ", authorization='" + authorization + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
