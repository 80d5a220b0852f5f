package lib.app.common.module.login;

import com.teltevex.pandaassistant.bean.OrganListData;

import java.util.List;

import mvp.base.BaseView;

/**
 * The login screen as LoginPresenter sees it: what the user typed, and the steps of a login.
 */
public interface LoginInputListener extends BaseView {

    String getAccount();

    String getPassword();

    /**
     * The companies the account works for, after the password was accepted.
     */
    void onOrganListLoaded(List<OrganListData> list);

    /**
     * The login is complete; the chosen company comes first in the list.
     */
    void onLoginSuccess(List<OrganListData> list);

    //获取验证码
    void onCodeRequest();

    //注册
    void onCompanyRegister();

    void showLoading();

    void hideLoading();
}
