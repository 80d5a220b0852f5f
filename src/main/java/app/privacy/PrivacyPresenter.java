/*
 * Loads the agreement through AgreementApi and forwards either the data or an error message to the
 * attached PrivacyView through getView(); no loading state is shown.
 */
package app.privacy;

import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UserVerifyBean;

import mvp.base.BasePresenter;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {

    public AgreementApi agreementApi = null;

    public PrivacyPresenter() {
        agreementApi = new AgreementApi();
    }

    public void loadAgreement() {
        agreementApi.fetchAgreement(new ResponseCallback<BaseBean<UserVerifyBean>>() {

            @Override
            public void onError(Exception e) {
                getView().showError("获取隐私协议失败");
            }

            @Override
            public void onSuccess(BaseBean<UserVerifyBean> body) {
                // Success here is judged only by code 0, not by isSuccess as the other presenters
                // do; any other code shows the server's message.
                if (body.getCode() == 0) {
                    getView().showAgreement(body.getData());
                } else {
                    getView().showError(body.getMessage());
                }
            }
        });
    }
}
