/*
 * Callbacks the customer search presenter drives: a loading signal, an error message, or the page
 * of customers found.
 */
package app.customer.search;

import com.teltevex.pandaassistant.bean.CustomerListBean;

import mvp.base.BaseView;

/**
 * 查找客户
 */
public interface CustomerSearchView extends BaseView {
    void showLoading();
    void showError(String message);
    void showCustomerList(CustomerListBean bean);
}
