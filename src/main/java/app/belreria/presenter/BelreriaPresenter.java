/*
 * Loads data for the belreria screen and caches the current user's permissions and info.
 * loadBaseInfo and loadWorkTypes go through BelreriaModel, pass the data to the view and report
 * failures with a toast. loadUserPermissions and loadUserInfo go through UserCenterModel and only
 * write to the AppData singleton; their network failures are dropped without a message. The four
 * loads are independent and need no order, and each result arrives through its own callback.
 */
package app.belreria.presenter;

import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UserInfoBean;
import com.teltevex.pandaassistant.bean.UserPermissionsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.data.AppData;
import app.belreria.model.BelreriaModel;
import app.belreria.view.BelreriaView;
import app.usercenter.UserCenterModel;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.List;

import mvp.base.BasePresenter;

/**
 * Presenter for the belreria screen. It loads the enums and work types for the view, and caches
 * permissions and user info in AppData.
 */
public class BelreriaPresenter extends BasePresenter<BelreriaView> {

    /**
     * Created in the constructor and serves the enum and work-type requests.
     */
    public BelreriaModel model;
    /**
     * Serves the permission and user-info requests; its loadUserInfo is the same model call that
     * UserCenterPresenter makes.
     */
    public UserCenterModel userModel;

    public BelreriaPresenter(BelreriaView view) {
        attachView(view);
        model = new BelreriaModel();
        userModel = new UserCenterModel();
    }

    public void loadBaseInfo(){
        model.loadBaseInfoEnums(new ResponseCallback<BaseBean<AddBaseInfoEnumsBean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("获取基础信息失败");
            }

            @Override
            public void onSuccess(BaseBean<AddBaseInfoEnumsBean> baseModel) {
                // Only the success flag decides here and the code is not checked, unlike the two
                // user loads below; getData() is passed on as it is, even when null.
                if(baseModel.isSuccess()){
                    mView.showBaseInfo(baseModel.getData());
                }else{
                    ToastUtils.show(baseModel.getMessage());
                }
            }
        });
    }

    public void loadUserPermissions(){
        userModel.loadPermissions(new ResponseCallback<BaseBean<UserPermissionsBean>>() {
            @Override
            public void onSuccess(BaseBean<UserPermissionsBean> baseModel) {
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                // Both code 0 and the success flag are required, so a reply with the success flag
                // set but code 1 leaves the cached permissions unchanged.
                if(code == 0 && success){
                    // A null payload is skipped, so a value cached earlier is kept rather than
                    // being replaced by null.
                    if(baseModel.getData() != null){
                        AppData.getAppData().setUserPermissions(baseModel.getData());
                    }
                }
            }

            // A network failure leaves AppData as it was and shows nothing to the user.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void loadUserInfo(){
        userModel.loadUserInfo(new ResponseCallback<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseModel) {
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                // The same two-part check as for permissions; only a non-null payload replaces the
                // cached user info.
                if(code == 0 && success){
                    if(baseModel.getData() != null){
                        AppData.getAppData().setUserInfo(baseModel.getData());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void loadWorkTypes(){
        model.loadWorkTypeList(new ResponseCallback<BaseBean<List<WorkTypeItemBean>>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("获取家政员工作类别失败");
            }

            @Override
            public void onSuccess(BaseBean<List<WorkTypeItemBean>> baseModel) {
                // The same rule as loadBaseInfo: the success flag alone decides, and the server's
                // message is shown otherwise.
                if(baseModel.isSuccess()){
                    mView.showWorkTypes(baseModel.getData());
                }else{
                    ToastUtils.show(baseModel.getMessage());
                }
            }
        });
    }
}
