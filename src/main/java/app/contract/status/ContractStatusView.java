/*
 * Callbacks ContractStatusPresenter uses to show and hide loading and to report success or an
 * error text.
 */
package app.contract.status;

import mvp.base.BaseView;

public interface ContractStatusView extends BaseView {
    void showLoading();

    void showError(String error);

    void hideLoading();

    void showSuccess();
}
