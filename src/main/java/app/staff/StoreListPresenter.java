/*
 * Loads a page of branches through StoreListApi and passes the StoreListBean or an error message
 * to the attached StoreListView.
 */
package app.staff;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StoreListBean;

import java.util.HashMap;

public class StoreListPresenter extends BasePresenter<StoreListView> {

    public StoreListApi api;


    public StoreListPresenter(StoreListView view) {
        attachView(view);
        api = new StoreListApi();
    }

    /**
     * 加载门店列表
     */
    public void loadStoreList(int pageNum, HashMap<String, String> map) {
        // Unlike the staff presenters, this request shows and hides no loading indicator.
        api.loadStoreList(pageNum, map, new ResponseCallback<BaseBean<StoreListBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreListBean> bean) {
                // An unsuccessful server result shows the server's message; a request failure
                // shows a fixed text.
                if (bean.isSuccess()) {
                    view.showStoreList(bean.getData());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showMessage("获取员工所属门店列表失败");
            }
        });
    }
}
