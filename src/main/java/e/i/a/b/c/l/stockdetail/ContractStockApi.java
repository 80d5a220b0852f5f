/*
 * Wraps the two GET requests behind the stock screen, one for the history list and one for the
 * stock detail. Each reports through the callback the caller passes in.
 */
package e.i.a.b.c.l.stockdetail;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractStockDetailBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

public class ContractStockApi {


    /**
     * 获取奖惩信息列表
     *
     * @param pageNo 页码
     */
    public void queryHistoryList(int pageNo, ResponseCallback<BaseBean<List<ContractStockListBean>>> callBack) {
        // Uses the same endpoint as the penalty history call and sends no parameter map.
        HttpClient.get("gx-belreria/v1/companyInfo/queryHistoryList", null, callBack);
    }

    /**
     * 获取公司合同库存详细
     */
    public void queryCompanyInfo(ResponseCallback<BaseBean<ContractStockDetailBean>> callBack) {
        // Sends no parameter map; the response is parsed as a ContractStockDetailBean.
        HttpClient.get("gx-belreria/v1/companyInfo/findCompanyInfoByCompanyId", null, callBack);
    }

}
