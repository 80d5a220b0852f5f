/*
 * Validates the reset-password and send-code inputs, builds the request parameters, runs them
 * through AccountModel and turns each reply into view calls. A failed check shows a toast and
 * returns before any request or loading indicator. Because of that, hideLoading is needed only on
 * the two callback paths, and each path calls it first. The inherited view is dereferenced inside
 * the callbacks, so it must be set by the time a reply arrives.
 */
package app.account.password;

import android.text.TextUtils;

import com.teltevex.pandaassistant.bean.BaseBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import mvp.base.BasePresenter;

public class PasswordResetPresenter extends BasePresenter<PasswordResetView> {

    /**
     * Created in the constructor; it is public and non-final, so it can be replaced before a
     * request is made.
     */
    public AccountModel accountModel =null;

    public PasswordResetPresenter(){
        accountModel =new AccountModel();
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone,String authCode,String password){

        // Checks run in this order and stop at the first failure, so an empty phone reports only
        // the missing number and never the other fields.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!PhoneValidator.isValid(phone)){
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(authCode)){
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.show("请输入密码");
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("account", phone);
        // The phone number goes under both account and phone; type and adminFlag are sent as fixed
        // "0" strings.
        paramMap.put("phone", phone);
        paramMap.put("authCode", authCode);
        paramMap.put("type", "0");
        paramMap.put("password", password);
        paramMap.put("adminFlag", "0");

        view.showLoading();
        accountModel.requestResetPassword(paramMap, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showError(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<Boolean> baseBeanBaseBean) {
                view.hideLoading();

                int code=baseBeanBaseBean.getCode();
                boolean semantics = baseBeanBaseBean.isSuccess();

                // A reply counts as success only when the code is 0 and isSuccess is true. If
                // either one fails, the server message is shown instead.
                if(code==0&&semantics){
                    view.onResetSuccess();
                }else{
                    view.showError(baseBeanBaseBean.getMessage());
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendAuthCode(String phone){

        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!PhoneValidator.isValid(phone)){
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("account", phone);

        view.showLoading();
        accountModel.requestAuthCode(paramMap, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                // Unlike resetPassword, the exception message is dropped and a fixed text is
                // shown.
                view.showError("发送验证码失败");
            }

            @Override
            public void onSuccess(BaseBean<Boolean> baseBeanBaseBean) {
                view.hideLoading();

                int code=baseBeanBaseBean.getCode();
                boolean semantics = baseBeanBaseBean.isSuccess();

                if(code==0&&semantics){
                    view.onSendCodeSuccess();
                }else{
                    view.showError(baseBeanBaseBean.getMessage());
                }
            }
        });
    }

}
