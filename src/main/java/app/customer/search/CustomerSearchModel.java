/*
 * Sends one customer search request through HttpClient.get, putting the page number and a fixed
 * page size of 20 in the query string and passing the caller's params and callback through
 * unchanged.
 */
package app.customer.search;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;

public class CustomerSearchModel {

    public void searchCustomers(int pageNum, HashMap<String, String> params, ResponseCallback<BaseBean<CustomerListBean>> callback) {
        String url = "gx-belreria/v1/customer/findByPhoneOrName?pageNum=" + pageNum + "&pageSize=20";
        HttpClient.get(url, params, callback);
    }
}
