/*
 * Fetches the history list from the server and returns it, parsed as a list of stock entries,
 * through the caller's callback.
 */
package e.i.a.b.c.l.penalty;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 奖惩信息列表
 */
public class PenaltyApi {

    /**
     * 获取奖惩信息列表
     * @param pageNo 页码
     */
    public void loadHistoryList(int pageNo, ResponseCallback<BaseBean<List<ContractStockListBean>>> callBack){
        // Issues a GET with no parameter map; the callback's generic type fixes how the response
        // is parsed.
        HttpClient.get("gx-belreria/v1/companyInfo/queryHistoryList",null,  callBack);
    }

}
