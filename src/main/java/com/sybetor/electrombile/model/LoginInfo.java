package com.sybetor.electrombile.model;

import java.io.Serializable;

/**
 * The v1 login kept on the phone: the account and its password (to log in again), the session of
 * the last login and the push tag the account is registered under.
 */
public class LoginInfo implements Serializable {

    private String account;
    private String password;
    private String sessionId;
    private String pushTag;

    public LoginInfo(String account, String password, String sessionId, String pushTag) {
        this.account = account;
        this.password = password;
        this.sessionId = sessionId;
        this.pushTag = pushTag;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPushTag() {
        return pushTag;
    }
}
