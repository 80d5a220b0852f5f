/*
 * Wraps the two account endpoints used for a password reset. Both send the caller's map through
 * HttpClient.postPublic rather than post, and hand the parsed Boolean reply to the callback.
 */
package app.profile;

import com.teltevex.pandaassistant.bean.BaseBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.Map;

public class PasswordModel {

    //重置密码
    public void resetPassword(Map<String, String> map, ResponseCallback<BaseBean<Boolean>> callback) {
        HttpClient.postPublic("usercenter/v1/account/resetPasswordNew",map,callback);
    }

    //获取验证码
    public void requestAuthCode(Map<String,String> map, ResponseCallback<BaseBean<Boolean>> callback){
        HttpClient.postPublic("usercenter/v1/account/getAuthCodePublic",map,callback);
    }
}
