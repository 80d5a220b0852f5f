/*
 * Posts the new branch-store fields to the save endpoint in one request, passing the caller's
 * callback straight through to HttpClient.
 */
package app.store.branch;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.HashMap;

public class SubBranchApi {

    public void saveSubBranch(HashMap<String, String> params, ResponseCallback<BaseBean> callback) {
        HttpClient.post("gx-belreria/v1/company/saveSubBranch", params, callback);
    }
}
