/*
 * Sends customer create or edit data as an HTTP POST to the customer save endpoint and hands the
 * result to the caller's callback.
 */
package app.data.customer;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.requestbean.AddCustomerBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class CustomerApi {

    /**
     * 新增/编辑 客户资料
     */
    public void saveCustomer(AddCustomerBean addCustomerBean, ResponseCallback<BaseBean> callback){
        HttpClient.post("gx-belreria/v1/customer/save", addCustomerBean, callback);
    }
}
