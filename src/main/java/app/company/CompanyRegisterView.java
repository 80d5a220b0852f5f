package app.company;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;

import m.a.a.e_2;

/**
 * Some presenter failures are toasted instead of going through showError.
 */
public interface CompanyRegisterView extends e_2 {

    void showLoading();

    void hideLoading();

    void showAuditInfo(CompanyDetailBean companyDetailBean);

    void onRegisterSuccess(BaseBean registerResult);

    void onAuthCodeSent(BaseBean authCodeResult);

    void showError(String message);
}
