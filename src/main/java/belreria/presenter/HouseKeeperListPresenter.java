/*
 * Connects the housekeeper list view to HouseKeeperApi, loading per-status counts, one page of
 * housekeepers and the work-type list. Each load starts a request. Its callback then forwards the
 * data to the attached view or reports an error, either through the view's showError or a toast.
 * The constructor attaches the view, and every callback reads the view field that BasePresenter
 * holds.
 */
package belreria.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import com.assistant.app.net.http.ResponseCallback;
import belreria.api.HouseKeeperApi;
import lib.panda.app.module.housekeeper.list.contract.HouseKeeperView;
import app.util.ToastUtils;

import mvp.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class HouseKeeperListPresenter extends BasePresenter<HouseKeeperView> {

    public HouseKeeperApi api;

    public HouseKeeperListPresenter(HouseKeeperView view) {
        // The view is attached before the API object exists and before any request can start,
        // since each callback reads it.
        attachView(view);
        api = new HouseKeeperApi();
    }


    public void loadHouseKeeperCount() {
        api.countHouseKeepers(new ResponseCallback<BaseBean<HouseKeeperNumBean>>() {

            @Override
            public void onFailure(Exception e) {
                // Count failures go to a toast rather than the view's error display, so the view's
                // error state is left untouched.
                ToastUtils.show("查询各个状态的家政员的数量失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseKeeperNumBean> result) {
                if (result.isSuccess()) {
                    ((HouseKeeperView) HouseKeeperListPresenter.this.view).showHouseKeeperCount(result.getData());
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });
    }


    public void loadHouseKeeperList(int page, HashMap<String, String> params) {
        // Loading is shown before the request. Each callback branch below then calls exactly one
        // of showHouseKeeperList or showError.
        view.showLoading();
        api.queryHouseKeeperList(page, params, new ResponseCallback<BaseBean<HouseKeeperListBean>>() {
            @Override
            public void onFailure(Exception e) {
                ((HouseKeeperView) HouseKeeperListPresenter.this.view).showError("获取家政员列表失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseKeeperListBean> result) {
                if (result.isSuccess()) {
                    // A successful response carrying no data is reported as an error rather than
                    // passed on as an empty page.
                    if (result.getData() == null) {
                        ((HouseKeeperView) HouseKeeperListPresenter.this.view).showError("获取数据为空");
                    } else {
                        ((HouseKeeperView) HouseKeeperListPresenter.this.view).showHouseKeeperList(result.getData());
                    }
                } else {
                    ((HouseKeeperView) HouseKeeperListPresenter.this.view).showError(result.getMessage());
                }
            }
        });
    }

    public void loadWorkTypes() {
        api.queryWorkTypes(new ResponseCallback<BaseBean<List<WorkTypeItemBean>>>() {
            @Override
            public void onFailure(Exception e) {
                ((HouseKeeperView) HouseKeeperListPresenter.this.view).showError("获取家政员工作类别失败");
            }

            @Override
            public void onSuccess(BaseBean<List<WorkTypeItemBean>> result) {
                // An unsuccessful result leads to no view call and no toast, so the view keeps
                // whatever work types it already shows.
                if (result.isSuccess()) {
                    ((HouseKeeperView) HouseKeeperListPresenter.this.view).showWorkTypes(result.getData());
                }
            }
        });
    }
}
