/*
 * Callbacks the add-customer presenter uses to report loading, messages and a successful save.
 */
package app.ui.customer.view;

import mvp.base.BaseView;

public interface AddCustomerView extends BaseView {

    void showMessage(String message);

    void showLoading();

    /**
     * 保存成功
     */
    void onSaveSuccess();

}
