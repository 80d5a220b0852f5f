/*
 * Loads the staff list through StaffListApi and hands the result or an error message to the
 * attached StaffListView.
 */
package app.staff;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StaffListItemBean;

import java.util.HashMap;
import java.util.List;

public class StaffListPresenter extends BasePresenter<StaffListView> {

    public StaffListApi api;

    public StaffListPresenter(StaffListView view) {
        attachView(view);
        api = new StaffListApi();
    }

    /**
     * 加载员工列表
     */
    public void loadStaffList(int pageNum, HashMap<String, String> map) {
        // Loading starts before the request and both callbacks hide it first, so the indicator is
        // cleared on every outcome.
        view.showLoading();
        api.loadStaffList(pageNum, map, new ResponseCallback<BaseBean<List<StaffListItemBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<StaffListItemBean>> bean) {
                view.hideLoading();
                // An unsuccessful server result shows the server's message, while a request
                // failure shows a fixed text.
                if (bean.isSuccess()) {
                    view.showStaffList(bean.getData());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showMessage("获取员工列表失败");
            }
        });
    }
}
