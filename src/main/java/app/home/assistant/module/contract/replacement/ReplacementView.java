package app.home.assistant.module.contract.replacement;

import mvp.base.BaseView;

/**
 * Screen that replaces the housekeeper of a contract.
 */
public interface ReplacementView extends BaseView {
    void showLoading();

    void hideLoading();

    void onError(String msg);

    /**
     * Called only after the server has switched the housekeeper.
     */
    void onContractReplaced();
}
