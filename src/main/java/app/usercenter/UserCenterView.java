/*
 * Display callbacks UserCenterPresenter uses for user info, the admin's store list and a shared
 * error state.
 */
package app.usercenter;

import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.bean.UserInfoBean;

import java.util.List;

import mvp.base.BaseView;

public interface UserCenterView extends BaseView {

    void showUserInfo(UserInfoBean userInfo);
    void showStoreList(List<OrganListData> items);
    void showError();
}
