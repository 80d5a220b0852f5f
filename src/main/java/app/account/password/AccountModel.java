/*
 * Thin request layer for password recovery: each method posts the caller's parameter map to a
 * fixed usercenter endpoint and hands the typed response straight to the caller's callback, with
 * no checks and no state.
 */
package app.account.password;

import com.teltevex.pandaassistant.bean.BaseBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.Map;

public class AccountModel {

    /**
     * 重置密码
     */
    public void requestResetPassword(Map<String,String> paramMap, ResponseCallback<BaseBean<Boolean>> responseCallback){
        HttpClient.post("usercenter/v1/account/resetPasswordNew",paramMap,responseCallback);
    }

    /**
     * 获取验证码
     */
    public void requestAuthCode(Map<String, String> paramMap, ResponseCallback<BaseBean<Boolean>> responseCallback){
        HttpClient.post("usercenter/v1/account/getAuthCodePublic",paramMap,responseCallback);
    }

}
