/*
 * Turns a page number and optional filter text into a customer search through CustomerSearchModel,
 * and reports the outcome to the attached CustomerSearchView. The view gets showLoading first,
 * then showCustomerList or showError once the callback answers.
 */
package app.customer.search;

import android.text.TextUtils;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;

import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;

import mvp.base.BasePresenter;

public class CustomerSearchPresenter extends BasePresenter<CustomerSearchView> {
    public CustomerSearchModel model;

    public CustomerSearchPresenter(CustomerSearchView view) {
        attachView(view);
        model = new CustomerSearchModel();
    }

    public void searchCustomers(int pageNum, String filterText) {
        mvpView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // 如果搜索框有内容，则一起传到后台去搜索
        if (!TextUtils.isEmpty(filterText)) {
            params.put("phoneOrName", filterText);
        }
        // sortType is always sent as "1". An empty or null filter adds no phoneOrName key, so only
        // sortType goes to the server.
        params.put("sortType", "1");
        model.searchCustomers(pageNum, params, new ResponseCallback<BaseBean<CustomerListBean>>() {
            @Override
            public void onFailure(Exception e) {
                mvpView.showError("获取客户列表失败");
            }

            @Override
            public void onSuccess(BaseBean<CustomerListBean> response) {
                // A response that arrives but is not marked successful shows the server's own
                // message instead of the fixed failure text.
                if (response.isSuccess()) {
                    mvpView.showCustomerList(response.getData());
                } else {
                    mvpView.showError(response.getMessage());
                }
            }
        });
    }
}
