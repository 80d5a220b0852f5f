package com.app.core.module.contract.charging;

import mvp.base.BaseView;

/**
 * Screen that records a customer or housekeeper charge or payment.
 */
public interface ChargingView extends BaseView {
    void showToast(String msg);

    /**
     * Called only after the server has stored the record.
     */
    void onSaveSuccess();

    void showLoading();

    void hideLoading();
}
