/*
 * Requests one page of branch stores: the page size is fixed at 20 in the URL and the caller's
 * filter params are posted.
 */
package app.store.branch;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StoreListBean;

import java.util.HashMap;

public class BranchListApi {

    public void fetchBranchList(int pageNum, HashMap<String, String> params,
                                ResponseCallback<BaseBean<StoreListBean>> callback) {
        // For pageNum 2 the path ends with ?pageNum=2&pageSize=20.
        HttpClient.post("usercenter/v1/branch/findJZBBranchList?pageNum=" + pageNum + "&pageSize=20",
                params, callback);
    }
}
