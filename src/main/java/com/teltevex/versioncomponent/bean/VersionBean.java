/*
 * Plain holder of the latest-version fields, read through its getters. VersionDialogHelper
 * compares versionCode with the installed version code and treats any non-zero isForce as a forced
 * update. It shows versionName and content in the dialog and opens downloadUrl. The whole object
 * is also stored as JSON, so its field names are the stored keys.
 */
package com.teltevex.versioncomponent.bean;

/**
 * Latest app version as the backend reports it ("usercenter/v1/appVersion/getLatestVersion").
 */
public class VersionBean {

    public int versionCode;//版本号
    public String versionName;//版本名称
    public String downloadUrl;//下载地址
    public String content;//更新内容
    public int isForce;//是否强制更新 0否 1是

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
