/*
 * Loading and completion callbacks driven by PasswordPresenter.
 */
package app.profile;

import mvp.base.BaseView;

public interface PasswordView extends BaseView {

    void showLoading();
    void hideLoading();

    void onAuthCodeSent();
    void onPasswordReset();
}
