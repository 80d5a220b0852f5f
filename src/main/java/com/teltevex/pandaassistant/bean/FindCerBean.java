package com.teltevex.pandaassistant.bean;

/**
 * Certification state of the company for electronic contracts.
 */
public class FindCerBean {

    public int authStatus;//认证状态
    public String authUrl;//认证地址
    public int autoStatus;//自动签署授权状态
    public String autoUrl;//授权地址

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public String getAutoUrl() {
        return autoUrl;
    }
}
