package app.privacy;

import com.teltevex.pandaassistant.bean.UserVerifyBean;

import m.a.a.e_2;

/**
 * showAgreement only gets data when the response code is 0.
 */
public interface PrivacyView extends e_2 {

    void showAgreement(UserVerifyBean agreement);

    void showError(String message);
}
