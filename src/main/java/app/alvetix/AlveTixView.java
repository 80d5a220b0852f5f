/*
 * Callbacks the door-pass presenter drives: list results, certificate success, error text, and the
 * loading state switched on and off.
 */
package app.alvetix;

import com.teltevex.pandaassistant.bean.AlveTixListBean;

import mvp.base.BaseView;

public interface AlveTixView extends BaseView {
    void showAlveTixList(AlveTixListBean alveTixListBean);

    void onCertifySuccess();

    void showError(String message);

    void showLoading();

    void hideLoading();
}
