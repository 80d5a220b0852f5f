/*
 * Declares the screen callbacks that `CustomerPresenter` drives for loading, detail display,
 * follow-up saving and deletion results.
 */
package app.customer.view;

import com.teltevex.pandaassistant.bean.CustomerDetailBean;

import mvp.base.BaseView;

public interface CustomerView extends BaseView {
    void showLoading();

    void hideLoading();

    void showCustomerDetail(CustomerDetailBean data);

    void showToast(String msg);

    void showFollowRecordError(String msg);

    void onFollowRecordSaved();

    void onDeleteSuccess();
}
