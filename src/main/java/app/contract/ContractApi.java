/*
 * Posts a filled AddContractBean to the contract save endpoint and passes the BaseBean reply, or
 * the failure, to the given callback.
 */
package app.contract;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.requestbean.AddContractBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class ContractApi {
    public void saveContract(AddContractBean bean, ResponseCallback<BaseBean> callback) {
        HttpClient.post("gx-belreria/v1/contract/save", bean, callback);
    }
}
