/*
 * Saves one contract charge or payment: addBilling shows the loading state, posts the bean to
 * SAVE_URL as JSON with the stored login headers, and hides loading on either outcome before it
 * tells the view.
 */
package com.app.core.module.contract.charging;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.requestbean.BillingBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 收支记账：保存一条合同的收费或支出记录
 */
public class ChargingPresenter extends BasePresenter<ChargingView> {

    public static final String SAVE_URL = "gx-belreria/v1/contractUserCost/save";

    public ChargingPresenter(ChargingView view) {
        attachView(view);
    }

    /**
     * The bean goes as the JSON body. A refusal shows the server's message and keeps the screen.
     */
    public void addBilling(BillingBean billingBean) {
        mView.showLoading();
        // HttpClient posts both callbacks to the main thread, so the view can be touched directly
        // inside them.
        HttpClient.post(SAVE_URL, billingBean, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                // A network error, an HTTP error status and an unreadable reply all end here with
                // the same fixed text.
                mView.showToast("保存失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                mView.hideLoading();
                if (response.isSuccess()) {
                    mView.onSaveSuccess();
                } else {
                    mView.showToast(response.getMessage());
                }
            }
        });
    }
}
