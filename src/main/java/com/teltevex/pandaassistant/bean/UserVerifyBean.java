/*
 * Holds the user agreement text and the privacy policy text as strings, each null until set.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Agreement texts.
 */
public class UserVerifyBean {

    public String userAgreement;//用户协议
    public String privacyPolicy;//隐私政策

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
