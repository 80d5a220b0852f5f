/*
 * Callbacks the registration presenter drives: loading toggles, display of audit details, success
 * notices carrying the raw response, and error text.
 */
package app.company;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;

import mvp.base.BaseView;

public interface CompanyRegisterView extends BaseView {

    void showLoading();

    void hideLoading();

    void showAuditInfo(CompanyDetailBean companyDetailBean);

    void onRegisterSuccess(BaseBean registerResult);

    void onAuthCodeSent(BaseBean authCodeResult);

    void showError(String message);
}
