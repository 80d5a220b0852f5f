/*
 * Loads the user info and the manageable store list for UserCenterView. Both accept a reply only
 * when its code is 0 and the success flag is set, but they handle errors differently. For user
 * info, both a rejected reply and a network failure call showError. For the store list, only a
 * rejected reply calls showError; a network failure shows a toast instead.
 */
package app.usercenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.bean.UserInfoBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.List;

import mvp.base.BasePresenter;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    public UserCenterModel model;

    public UserCenterPresenter(UserCenterView view) {
        attachView(view);
        model = new UserCenterModel();
    }

    /**
     * Any reply other than code 0 with success calls showError. A network failure also calls showError.
     */
    public void loadUserInfo(){
        model.loadUserInfo(new ResponseCallback<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseModel) {
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                if(code == 0 && success){
                    mView.showUserInfo(baseModel.getData());
                }else{
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mView.showError();
            }
        });
    }

    public void loadStoreList(){
        model.loadAdminBranches(new ResponseCallback<BaseBean<List<OrganListData>>>() {
            @Override
            public void onSuccess(BaseBean<List<OrganListData>> baseModel) {
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                if(code == 0 && success){
                    // When an accepted reply has null data, the view gets no call at all, neither
                    // showStoreList nor showError.
                    if(baseModel.getData() != null){
                        mView.showStoreList(baseModel.getData());
                    }
                }else{
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure only shows a toast here; showError is not called, unlike in
                // loadUserInfo.
                ToastUtils.show("获取租户门店列表失败");
            }
        });
    }

}
