/*
 * Sends a contract status change and reports the outcome to the view. showLoading comes first, and
 * every outcome then calls hideLoading followed by either showSuccess or showError. The error text
 * is the exception message on a request failure and the server message when the response is not
 * successful.
 */
package app.contract.status;

import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.Map;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

public class ContractStatusPresenter extends BasePresenter<ContractStatusView> {

    public ContractStatusModel model;

    public ContractStatusPresenter(ContractStatusView view) {
        attachView(view);
        model = new ContractStatusModel();
    }

    public void updateContractStatus(Map<String, String> map) {
        mView.showLoading();
        model.updateStatus(map, new ResponseCallback<BaseBean>() {
            @Override
            public void onError(Exception e) {
                mView.hideLoading();
                // getMessage() can be null for some exceptions, and then showError receives null.
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    mView.hideLoading();
                    mView.showSuccess();
                } else {
                    mView.hideLoading();
                    mView.showError(response.getMessage());
                }

            }
        });
    }

}
