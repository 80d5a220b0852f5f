/*
 * Fetches one page of stores through BranchListApi and hands the StoreListBean to the view. On a
 * request failure or an unsuccessful response it shows an error message instead. Unlike the
 * add-branch flow it shows no loading state, and the caller supplies pageNum and filter params for
 * each page.
 */
package app.store.branch;

import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StoreListBean;

import java.util.HashMap;

import mvp.base.BasePresenter;

public class StoreListPresenter extends BasePresenter<StoreListView> {

    public BranchListApi branchListApi;

    public StoreListPresenter(StoreListView view) {
        attachView(view);
        branchListApi = new BranchListApi();
    }

    public void loadStoreList(int pageNum, HashMap<String, String> params) {
        branchListApi.fetchBranchList(pageNum, params, new ResponseCallback<BaseBean<StoreListBean>>() {
            @Override
            public void onError(Exception e) {
                view.showError("获取门店管理列表失败");
            }

            @Override
            public void onSuccess(BaseBean<StoreListBean> baseBean) {
                // The data is passed on as received; paging and appending are left to the view.
                if (baseBean.isSuccess()) {
                    view.showStoreList(baseBean.getData());
                } else {
                    view.showError(baseBean.getMessage());
                }
            }
        });
    }
}
