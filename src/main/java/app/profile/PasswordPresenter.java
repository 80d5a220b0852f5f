/*
 * Drives the password-reset flow. sendAuthCode asks the server for a verification code for an
 * account. resetPassword checks the code and the new password locally, then posts the account,
 * code and password together. Each request shows the view's loading indicator before the call and
 * hides it in both callbacks. Success is reported only when the reply has code 0 and the success
 * flag set.
 */
package app.profile;

import android.text.TextUtils;

import com.teltevex.pandaassistant.bean.BaseBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import mvp.base.BasePresenter;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    public PasswordModel  model;

    public PasswordPresenter(PasswordView view) {
        attachView(view);
        model = new PasswordModel();
    }

    public void sendAuthCode(String telephone){
        Map<String,String> map = new HashMap<>();
        // The phone number goes under the "account" key, the same key that resetPassword uses.
        map.put("account",telephone);
        mView.showLoading();
        model.requestAuthCode(map, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("发送验证码失败");
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<Boolean> baseModel) {
                mView.hideLoading();
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                if(code == 0 && success){
                    mView.onAuthCodeSent();
                }else{
                    ToastUtils.show(baseModel.getMessage());
                }
            }
        });
    }

    public void resetPassword(String telephone,String authCode,String newPassword){
        // The checks run in this order and stop at the first failure, each with its own toast; on
        // these paths no request is made and loading is never shown.
        if(TextUtils.isEmpty(authCode)){
            ToastUtils.show("请输入验证码");
            return;
        }
        // Exactly six characters are required, so both "12345" and "1234567" are rejected.
        if(authCode.length() != 6){
            ToastUtils.show("验证码位数不对");
            return;
        }

        if(TextUtils.isEmpty(newPassword)){
            ToastUtils.show("请输入新密码");
            return;
        }

        // Only a minimum length is enforced: "abcdefg" (7 characters) is rejected and "abcdefgh"
        // (8) passes.
        if (newPassword.length() < 8) {
            ToastUtils.show("密码不能小于8位");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("account",telephone);
        map.put("authCode",authCode);
        map.put("password",newPassword);
        mView.showLoading();
        model.resetPassword(map, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("修改密码失败");
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<Boolean> baseModel) {
                mView.hideLoading();
                int code = baseModel.getCode();
                boolean success = baseModel.isSuccess();
                if(code == 0 && success){
                        mView.onPasswordReset();
                }else{
                    ToastUtils.show(baseModel.getMessage());
                }
            }
        });
    }
}
