/*
 * Fetches the user agreement and privacy policy with one GET, passing the caller's callback
 * straight to HttpClient.
 */
package app.privacy;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UserVerifyBean;

/**
 * 隐私协议接口类
 *
 */
public class AgreementApi {

    public void fetchAgreement(
            ResponseCallback<BaseBean<UserVerifyBean>> callback) {
        HttpClient.get("gx-belreria/v1/userAgreementPolicy/findByCondition",
                null, callback);
    }
}
