/*
 * Builds the request path for each detail-screen operation on the remote service and hands it,
 * with the caller's callback, to the shared HTTP client, so results arrive only through that
 * callback. Query values are concatenated into the path exactly as given, while the work-status
 * update sends its parameter object as the request body.
 */
package app.housekeeper.detail;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.DetailUpdateWorkStatus;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class BelreriaApi {

    public BelreriaApi() {

    }

    //删除家政员
    public void deleteBelreria(String id, String userId, ResponseCallback<BaseBean> callback) {
        HttpClient.request("gx-belreria/v1/belreriaInfo/deleteBelreriaInfo?id=" + id + "&userId=" + userId, null, callback);
    }

    //收藏接口
    public void updateCollect(boolean state, String id, ResponseCallback<BaseBean> callback) {
        // When state is true the call adds a collection entry, and when it is false it removes
        // one; both calls send the same beCollectedId parameter.
        String api = state ? "gx-belreria/v1/collectInfo/save" : "gx-belreria/v1/collectInfo/delete";
        HttpClient.request(api + "?beCollectedId=" + id, null, callback);
    }

    /**
     * 查询家政员详情
     *
     * @param id       家政员id
     * @param callback 回调函数
     */
    public void findBelreriaById(String id, ResponseCallback<BaseBean<HouseHolderDetailBean>> callback) {
        HttpClient.request("gx-belreria/v1/belreriaInfo/findById?id=" + id, null, callback);
    }

    /**
     * 查询家政员简历快照信息
     *
     * @param id       家政员id
     * @param callback 回调函数
     */
    public void findSnapshotByIdNoLogin(String id, ResponseCallback<BaseBean<HouseHolderDetailBean>> callback) {
        HttpClient.request("gx-belreria/v1/belreria-snapshot/findByIdNoLogin?id=" + id, null, callback);
    }

    /**
     * 修改家政员工作状态
     *
     * @param params   工作状态参数
     * @param callback 回调
     */
    public void updateWorkStatus(DetailUpdateWorkStatus params, ResponseCallback<BaseBean> callback) {
        // The whole params object, which holds a list of id and status pairs, goes in the body
        // rather than in the query string.
        HttpClient.requestWithBody("gx-belreria/v1/belreriaInfo/updateBelreriaInfo", params,  callback);
    }
}
