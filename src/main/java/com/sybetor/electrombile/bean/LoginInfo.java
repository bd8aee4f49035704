/*
 * Bundles login credentials with the name, type and ID of the device they come from. Because it is
 * Serializable, all five fields can be written out with Java serialization.
 */
package com.sybetor.electrombile.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public String username;
    /**
     * Reached only through its getter and setter, which store and return the value unchanged.
     */
    private String encryptPwd;
    public String deviceId;
    public String deviceName;
    public String deviceType;


    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LoginInfo{");
        sb.append("username='").append(username).append('\'');
        sb.append(", encryptPwd='").append(encryptPwd).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
