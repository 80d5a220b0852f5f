/*
 * Issues the home screen's three GET requests, each to a fixed gx-belreria endpoint with a null
 * parameter map, and delivers the typed response to the caller's callback. The methods share no
 * state and can be called in any order; the tenant check yields an Integer rather than a boolean.
 */
package app.home.model;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HomeLatestDataBean;
import com.teltevex.pandaassistant.bean.HomeLatestMsgDataBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class HomeDataModel {

    /**
     * 加载首页最新的统计数据
     */
    public void requestLatestData(ResponseCallback<BaseBean<HomeLatestDataBean>> responseCallback) {
        HttpClient.get("gx-belreria/v1/statistics/getLatestData",null,responseCallback);
    }

    /**
     * 加载待办、消息列表
     */
    public void requestLatestMsg(ResponseCallback<BaseBean<HomeLatestMsgDataBean>> responseCallback) {
        HttpClient.get("gx-belreria/v1/msg/findLatestMsg",null,responseCallback);
    }

    /**
     * 判断当前用户所在租户是否是山东租户
     */
    public void requestIsShanDongSaas(ResponseCallback<BaseBean<Integer>> responseCallback) {
        HttpClient.get("gx-belreria/v1/belreriaInfo/getIsShanDongSaas",null,responseCallback);
    }

}
