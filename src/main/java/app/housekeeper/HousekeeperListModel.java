/*
 * Requests one page of housekeeper search results, with the page size fixed at 20 in the query
 * string, the filter map sent as parameters and the result delivered to the given callback.
 */
package app.housekeeper;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;

import java.util.HashMap;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class HousekeeperListModel {


    public void queryHousekeeperList(int pageNum, HashMap<String,String> map,
                                     ResponseCallback<BaseBean<HouseKeeperListBean>> responseCallback){
        HttpClient.request("gx-belreria/v1/belreriaInfo/QueryListByCondition"
                + "?pageNum=" + pageNum+"&pageSize=20", map, responseCallback);
    }
}
