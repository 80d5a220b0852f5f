/*
 * Screen side of password reset: the presenter wraps each sent request in showLoading and
 * hideLoading, then calls one success method or showError.
 */
package app.account.password;

import mvp.base.BaseView;

public interface PasswordResetView extends BaseView {
    /**
     * 重置密码成功
     */
    void onResetSuccess();

    /**
     * 显示错误提示
     */
    void showError(String message);

    /**
     * 发送验证码成功
     */
    void onSendCodeSuccess();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

}
