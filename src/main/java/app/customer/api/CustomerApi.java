/*
 * Sends the single-customer detail and delete requests through `HttpClient`, and hands each raw
 * response to the caller's callback.
 */
package app.customer.api;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerDetailBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;

public class CustomerApi {
    // 获取客户详情
    public void getCustomerDetail(String customerId, ResponseCallback<BaseBean<CustomerDetailBean>> callback) {
        // The id is placed in the query string, whereas `deleteCustomer` passes it as a map
        // parameter.
        HttpClient.get("gx-belreria/v1/customer/findById?id=" + customerId, null, callback);
    }

    public void deleteCustomer(String customerId, ResponseCallback<BaseBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", customerId);
        HttpClient.delete("gx-belreria/v1/customer/delete", map, callback);
    }
}
