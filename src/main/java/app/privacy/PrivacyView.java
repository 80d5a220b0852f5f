/*
 * Receives the loaded agreement content or an error message from PrivacyPresenter.
 */
package app.privacy;

import com.teltevex.pandaassistant.bean.UserVerifyBean;

import mvp.base.BaseView;

public interface PrivacyView extends BaseView {

    void showAgreement(UserVerifyBean agreement);

    void showError(String message);
}
