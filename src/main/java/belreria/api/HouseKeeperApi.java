/*
 * Builds the relative request paths for the housekeeper screens and passes them to HttpClient with
 * the caller's callback, so results arrive only through that callback. Counts and work types use
 * GET with no parameters, and the list uses POST.
 */
package belreria.api;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class HouseKeeperApi {

    /**
     * 统计各个状态的家政员数量
     */
    public void countHouseKeepers(ResponseCallback<BaseBean<HouseKeeperNumBean>> callback) {
        String url = "gx-belreria/v1/belreriaInfo/countBelreriaInfo";
        HttpClient.get(url, null, callback);
    }

    /**
     * 获取单页的家政员列表
     */
    public void queryHouseKeeperList(int page, HashMap<String, String> params, ResponseCallback<BaseBean<HouseKeeperListBean>> callback) {
        // The page number and a fixed page size of 20 go in the query string, while the filter map
        // is handed to the POST call. For example, page 3 requests pageNum=3&pageSize=20.
        String url = "gx-belreria/v1/belreriaInfo/QueryListByCondition?pageNum=" + page + "&pageSize=20";
        HttpClient.post(url, params, callback);
    }

    /**
     * 获取家政员工作类目
     */
    public void queryWorkTypes(ResponseCallback<BaseBean<List<WorkTypeItemBean>>> callback) {
        String URL = "gx-belreria/v1/workType/getWorkTypeList";
        HttpClient.get(URL, null, callback);
    }
}
