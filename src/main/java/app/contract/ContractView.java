/*
 * Callbacks that ContractPresenter uses to report loading, messages and a saved contract to the
 * screen.
 */
package app.contract;

import mvp.base.BaseView;

public interface ContractView extends BaseView {
    void showMessage(String msg);
    void showLoading();
    void hideLoading();
    void onContractSaved();
}
