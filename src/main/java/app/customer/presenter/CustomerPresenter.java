package app.customer.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;

import app.customer.api.CustomerApi;
import app.customer.repository.CustomerRepository;
import app.customer.view.CustomerView;

import app.network.http.ResponseCallback;

import m.a.a.c_2;

public class CustomerPresenter extends c_2<CustomerView> {
    public CustomerApi customerApi;
    public CustomerRepository followRecordRepository;

    /**
     * The view is passed to b before the API and repository are created.
     */
    public CustomerPresenter(CustomerView view) {
        b(view);
        customerApi = new CustomerApi();
        followRecordRepository = new CustomerRepository();
    }

    // 获取客户详情
    public void loadCustomerDetail(String customerId) {
        // A network failure and a reply whose isSuccess is false both end in a toast. Only a
        // successful reply reaches showCustomerDetail.
        a.showLoading();
        customerApi.getCustomerDetail(customerId, new ResponseCallback<BaseBean<CustomerDetailBean>>() {
            @Override
            public void onFailure(Exception e) {
                a.showToast("获取客户详情失败");
            }

            @Override
            public void onSuccess(BaseBean<CustomerDetailBean> baseBean) {
                // A reply that arrives still counts only when isSuccess is true; otherwise the
                // server message is shown.
                if (baseBean.isSuccess()) {
                    a.showCustomerDetail(baseBean.getData());
                } else {
                    a.showToast(baseBean.getMessage());
                }
            }
        });
    }

    // 保存跟进记录
    public void saveFollowRecord(SaveFollowRecord saveFollowRecord) {
        a.showLoading();
        // Errors here go to showFollowRecordError rather than showToast, so the view can handle
        // follow-up failures on their own.
        followRecordRepository.saveFollowRecord(saveFollowRecord, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                a.showFollowRecordError("保存跟进信息失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    a.onFollowRecordSaved();
                } else {
                    a.showFollowRecordError(baseBean.getMessage());
                }
            }
        });
    }


    // 删除客户
    public void deleteCustomer(String customerId) {
        a.showLoading();
        customerApi.deleteCustomer(customerId, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                // In this method, only the network-failure path calls hideLoading before its
                // toast.
                a.hideLoading();
                a.showToast("删除客户失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    a.onDeleteSuccess();
                } else {
                    a.showToast(baseBean.getMessage());
                }
            }
        });
    }
}
