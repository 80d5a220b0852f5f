/*
 * Issues customer list and related HTTP requests: phone count, paged search by phone or name, the
 * work-type list and saving a follow-up record. Each method builds its endpoint path and passes
 * its callback straight to `HttpClient`.
 */
package app.customer.repository;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;
import com.teltevex.pandaassistant.bean.CustomerNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class CustomerRepository {
    public void getPhoneNum(ResponseCallback<BaseBean<CustomerNumBean>> callback) {
        HttpClient.get("gx-belreria/v1/customer/findPhoneNum", null, callback);
    }

    public void searchCustomers(HashMap<String, String> map, String pageNumber, ResponseCallback<BaseBean<CustomerListBean>> callback) {
        // Page size is fixed at 20 and the caller supplies the page number. Search filters travel
        // in the posted map, not the URL.
        HttpClient.postMap("gx-belreria/v1/customer/findByPhoneOrName?pageNum=" + pageNumber + "&pageSize=20", map, callback);
    }

    public void getWorkTypeList(ResponseCallback<BaseBean<List<WorkTypeItemBean>>> callback) {
        HttpClient.get("gx-belreria/v1/workType/getWorkTypeList", null, callback);
    }
    public void saveFollowRecord(SaveFollowRecord saveFollowRecord, ResponseCallback<BaseBean> callback) {
        // The request object is sent whole as the body, unlike the map posted by
        // `searchCustomers`.
        HttpClient.postBody("gx-belreria/v1/customerFollowRecord/save", saveFollowRecord, callback);
    }

}
