/*
 * Sends the user-center requests. The admin's branch list and the user info are GET requests with
 * no parameters. Permissions are fetched with a POST under the gx-belreria path, passing a null
 * map. Each call hands the parsed BaseBean reply to the caller's callback, and BelreriaPresenter
 * also uses the info and permission calls.
 */
package app.usercenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.bean.UserInfoBean;
import com.teltevex.pandaassistant.bean.UserPermissionsBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

public class UserCenterModel {

    //请求所有管理员可管理门店
    public void loadAdminBranches(ResponseCallback<BaseBean<List<OrganListData>>> callback){
        HttpClient.get("usercenter/v1/account/findAdminBranchList",null,callback);
    }

    //请求用户信息
    public void loadUserInfo(ResponseCallback<BaseBean<UserInfoBean>> callback){
        HttpClient.get("usercenter/v1/user/getUserInfo",null,callback);
    }

    //请求权限
    public void loadPermissions(ResponseCallback<BaseBean<UserPermissionsBean>> callback){
        HttpClient.post("gx-belreria/v1/storePerson/getPermissions",null,callback);
    }
}
