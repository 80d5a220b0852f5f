/*
 * Drives a two-stage login against the attached LoginInputListener. login posts the account and
 * password; on success it keeps the company list in organs and saves the account as user_phone,
 * and the loading indicator stays up. The screen then stores organ and actor in SharedPrefs and
 * calls loadUserInfo, which needs organs from a successful login. loadUserInfo saves the chosen
 * entry's token before requesting the user. It removes the token again when that request fails.
 */
package lib.app.common.module.login;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.AppData;
import app.data.SharedPrefs;
import app.util.ToastUtils;
import mvp.base.BasePresenter;

/**
 * 登录: the password is checked and the account's companies listed; once the screen has stored
 * the chosen company, the token is kept and the user info loaded, which completes the login.
 */
public class LoginPresenter extends BasePresenter<LoginInputListener> {

    /**
     * Set only by a successful login and read by loadUserInfo; null before that.
     */
    public List<OrganListData> organs;

    public LoginPresenter(LoginInputListener view) {
        attachView(view);
    }

    //账号密码登录
    public void login() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("account", view.getAccount());
        params.put("password", view.getPassword());
        HttpClient.postPublic("usercenter/v1/account/login", params, new ResponseCallback<BaseBean<List<OrganListData>>>() {
            @Override
            public void onSuccess(BaseBean<List<OrganListData>> bean) {
                // Both code 0 and isSuccess must hold; otherwise loading is hidden and the server
                // message is shown.
                if (bean.getCode() == 0 && bean.isSuccess()) {
                    organs = bean.getData();
                    SharedPrefs.getInstance().putString("user_phone", view.getAccount());
                    // hideLoading is not called here: the indicator stays up until loadUserInfo's
                    // request ends.
                    view.onOrganListLoaded(organs);
                } else {
                    view.hideLoading();
                    ToastUtils.show(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                ToastUtils.show("登录失败，请检查网络");
            }
        });
    }

    /**
     * Keeps the login's token, then loads the user; the company the screen stored goes first in
     * the list handed to onLoginSuccess.
     */
    public void loadUserInfo() {
        String organ = SharedPrefs.getInstance().getString("organ");
        String actor = SharedPrefs.getInstance().getString("actor");
        // Works on a copy so that organs keeps the server order; matching entries move only within
        // the copy.
        List<OrganListData> chosenFirst = new ArrayList<>(organs);
        for (OrganListData data : organs) {
            // An entry matches when both organ and actor equal the stored values. For example,
            // stored B/1 with the list [A/1, B/1] gives [B/1, A/1]. With several matches, each is
            // moved to the front in turn, so the last match ends up first. With no match, the
            // server order stays.
            if (organ.equals(data.getOrgan()) && actor.equals(data.getActor())) {
                chosenFirst.remove(data);
                chosenFirst.add(0, data);
            }
        }
        // Takes the token of the front entry, which is the chosen company whenever one matched,
        // and stores it before the user request is sent.
        SharedPrefs.getInstance().putString("token", String.valueOf(chosenFirst.get(0).getToken()));
        HttpClient.get("usercenter/v1/user/getUserInfo", null, new ResponseCallback<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                view.hideLoading();
                if (bean.getCode() == 0 && bean.isSuccess()) {
                    AppData.getAppData().setUserInfo(bean.getData());
                    view.onLoginSuccess(chosenFirst);
                } else {
                    // The token is removed on every failure path, so it is only left behind
                    // together with a loaded user.
                    SharedPrefs.getInstance().remove("token");
                    ToastUtils.show(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                SharedPrefs.getInstance().remove("token");
                ToastUtils.show("获取用户信息失败");
            }
        });
    }

    //获取手机验证码
    public void getVerifyCode() {
        // Only the typed account is sent; no loading is shown, and every outcome is reported as a
        // toast.
        Map<String, String> params = new HashMap<>();
        params.put("account", view.getAccount());
        HttpClient.postPublic("usercenter/v1/account/getAuthCodePublic", params, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onSuccess(BaseBean<Boolean> bean) {
                ToastUtils.show(bean.isSuccess() ? "验证码已发送" : bean.getMessage());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("获取验证码失败");
            }
        });
    }
}
