/*
 * Presenter for the staff edit screen. It turns form values into an AddStaffBean or a query map,
 * calls StaffApi, and reports back through the attached StaffEditView. Each request calls
 * showLoading first and hideLoading in both callbacks. It then passes data or success to the view,
 * shows the server's message when the result is unsuccessful, or shows a fixed error text when the
 * request fails. Adding and updating use the same endpoint, and only updateStaff sets id, userId
 * and adminId on the bean.
 */
package app.staff;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

import com.teltevex.pandaassistant.bean.AddStaffBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StaffDetailBean;

import java.util.HashMap;
import java.util.List;

public class StaffEditPresenter extends BasePresenter<StaffEditView> {

    /**
     * Created in the constructor and used by all three request methods.
     */
    public StaffApi api;

    /**
     * Attaches the view here because every method below calls view methods on it.
     */
    public StaffEditPresenter(StaffEditView view) {
        attachView(view);
        api = new StaffApi();
    }

    /**
     * 更新员工
     */
    public void updateStaff(List<StaffDetailBean.PermissionBean> permissions, Integer id, Integer userId, Integer adminId, Integer status, String name, String phone, List<Integer> branchIds) {
        // Fills every field, including the ids that identify the existing record; the bean is sent
        // as the request body.
        AddStaffBean bean = new AddStaffBean();
        bean.setId(id);
        bean.setUserId(userId);
        bean.setName(name);
        bean.setPermissions(permissions);
        bean.setPhone(phone);
        bean.setStatus(status);
        bean.setBranchIds(branchIds);
        bean.setAdminId(adminId);

        view.showLoading();
        api.saveOrUpdateStaff(bean, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                view.hideLoading();
                // isSuccess reflects the server's result flag, so a response that arrives but is
                // unsuccessful shows the server's message instead of the fixed failure text.
                if (bean.isSuccess()) {
                    view.showSaveSuccess();
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showMessage("修改员工信息失败");
            }
        });
    }

    /**
     * 加载员工详情
     */
    public void loadStaffDetail(String staffId) {
        view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The staff id is sent under the userId key that the lookup-by-user endpoint reads.
        map.put("userId", staffId);

        api.findStaffByUserId( map, new ResponseCallback<BaseBean<StaffDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<StaffDetailBean> bean) {
                view.hideLoading();
                if (bean.isSuccess()) {
                    view.showStaffDetail(bean.getData());
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showMessage("获取员工详情失败");
            }
        });
    }

    /**
     * 添加员工
     */
    public void addStaff(List<StaffDetailBean.PermissionBean> permissions, Integer status, String name, String phone, List<Integer> branchIds) {
        // Unlike updateStaff, this leaves id, userId and adminId unset before posting to the
        // shared save-or-update endpoint.
        AddStaffBean bean = new AddStaffBean();
        bean.setName(name);
        bean.setPermissions(permissions);
        bean.setPhone(phone);
        bean.setStatus(status);
        bean.setBranchIds(branchIds);

        view.showLoading();
        api.saveOrUpdateStaff(bean, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                view.hideLoading();
                if (bean.isSuccess()) {
                    view.showSaveSuccess();
                } else {
                    view.showMessage(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showMessage("新增员工失败");
            }
        });
    }
}
