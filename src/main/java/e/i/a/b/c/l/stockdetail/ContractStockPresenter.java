/*
 * Drives the stock screen with two independent loads through ContractStockApi: loadList fetches
 * the history list and loadDetail fetches the detail record. Each callback sends data from a
 * successful response to the matching view method and everything else to showError. The view may
 * therefore receive results from both calls in either order. The view is attached in the
 * constructor, before any load.
 */
package e.i.a.b.c.l.stockdetail;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractStockDetailBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import mvp.base.BasePresenter;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 合同库存
 */
public class ContractStockPresenter extends BasePresenter<ContractStockView> {

    public ContractStockApi api;

    public ContractStockPresenter(ContractStockView view) {
        attachView(view);
        api = new ContractStockApi();
    }

    /**
     * 获取合同库存信息列表
     * @param pageNo  页码
     */
        public void loadList(int pageNo){
        api.queryHistoryList(pageNo, new ResponseCallback<BaseBean<List<ContractStockListBean>>>() {
            @Override
            public void onError(Exception error) {
                ((ContractStockView) view).showError("获取奖惩信息列表失败");
            }

            @Override
            public void onResponse(BaseBean<List<ContractStockListBean>> response) {
                // On success the data goes straight to showStockList, with no check for null or
                // empty.
                if (response.isSuccess()) {
                    ((ContractStockView) view).showStockList(response.getData());
                } else {
                    ((ContractStockView) view).showError(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取合同库存详细信息
     */
     public void loadDetail(){
         // Logs an error-level marker each time a detail load starts.
         LogUtil.e("=======获取合同库存详情=====");

         api.queryCompanyInfo(new ResponseCallback<BaseBean<ContractStockDetailBean>>() {
             @Override
             public void onError(Exception error) {
                 ((ContractStockView) view).showError("获取奖惩信息列表失败");
             }

             @Override
             public void onResponse(BaseBean<ContractStockDetailBean> response) {
                 // A failed detail response shows the server's message; a thrown request error
                 // shows the fixed text instead.
                 if (response.isSuccess()) {
                     ((ContractStockView) view).showStockDetail(response.getData());
                 } else {

                     ((ContractStockView) view).showError(response.getMessage());
                 }
             }
         });

     }

}
