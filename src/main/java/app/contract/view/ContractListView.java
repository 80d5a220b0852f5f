/*
 * Screen callbacks for the contract list: showLoading before each request, then showContracts with
 * non-null data or showError with a message.
 */
package app.contract.view;

import com.teltevex.pandaassistant.bean.ContractListBean;

import mvp.base.BaseView;

public interface ContractListView extends BaseView {

    void showLoading();

    void showError(String error);

    void showContracts(ContractListBean data);

}
