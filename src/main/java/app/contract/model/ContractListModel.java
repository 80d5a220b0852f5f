/*
 * Issues the paged contract search request and hands the filter map and the callback to
 * HttpClient, so results arrive asynchronously.
 */
package app.contract.model;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractListBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;

public class ContractListModel {


    public void queryContracts(int pageNum, HashMap<String, String> map,
                               ResponseCallback<BaseBean<ContractListBean>> responseCallback) {
        // Page size is fixed at 20, and callers pick only the page: pageNum 3 gives
        // ...?pageNum=3&pageSize=20.
        String url = "gx-belreria/v1/contract/findByCondition"
                + "?pageNum=" + pageNum + "&pageSize=20";
        HttpClient.request(url, map, responseCallback);
    }
}
