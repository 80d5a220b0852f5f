/*
 * Drives the contract list screen. loadContracts shows loading, puts the search name into a filter
 * map, asks ContractListModel for the requested page, and routes the callback to the view as
 * either list data or an error message. The constructor attaches the view and creates the model,
 * so mView and model are set before any load.
 */
package app.contract.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractListBean;

import java.util.HashMap;

import app.contract.model.ContractListModel;
import app.contract.view.ContractListView;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

public class ContractListPresenter extends BasePresenter<ContractListView> {

    public ContractListModel model;

    public ContractListPresenter(ContractListView view) {
        attachView(view);
        model = new ContractListModel();
    }

    public void loadContracts(int pageNum, String name) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        model.queryContracts(pageNum, map, new ResponseCallback<BaseBean<ContractListBean>>() {
            @Override
            public void onError(Exception e) {
                // The exception itself is dropped, and the view gets a fixed failure text instead.
                mView.showError("获取合同列表失败");
            }

            @Override
            public void onSuccess(BaseBean<ContractListBean> response) {
                if (response.isSuccess()) {
                    // A successful response with null data is still reported as an error, so
                    // showContracts is never called with null.
                    if (response.getData() == null) {
                        mView.showError("获取数据为空");
                    } else {
                        mView.showContracts(response.getData());
                    }
                } else {
                    mView.showError(response.getMessage());
                }
            }
        });
    }

}
