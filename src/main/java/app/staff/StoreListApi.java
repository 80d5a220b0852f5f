/*
 * Fetches one page of branches, with pageNum and a fixed page size of 20 built into the query
 * string; for pageNum 2 the path ends in pageNum=2&pageSize=20.
 */
package app.staff;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StoreListBean;

import java.util.HashMap;

public class StoreListApi {
    public void loadStoreList(int pageNum, HashMap<String, String> map, ResponseCallback<BaseBean<StoreListBean>> listener) {
        HttpClient.getUrl("usercenter/v1/branch/findJZBBranchList?pageNum=" + pageNum + "&pageSize=20", map, listener);
    }

}
