/*
 * Wraps the contract status update call. The endpoint path is set once in the constructor, and
 * each updateStatus sends the given map to it through HttpClient, reporting through the callback.
 */
package app.contract.status;

import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.Map;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class ContractStatusModel {


  public String updateStatusUrl;

  public ContractStatusModel() {
    updateStatusUrl="gx-belreria/v1/contract/updateContractStatus";
  }

  public void updateStatus(Map<String, String> map,
                           ResponseCallback<BaseBean> responseCallback) {
    HttpClient.request(updateStatusUrl, map, responseCallback);
  }
}
