/*
 * Sends profile changes and image uploads for ProfilePresenter. updateUser and updateUserDetails
 * post to the same updateUser endpoint and differ only in the map keys the caller puts in.
 * uploadImages passes the picked media straight to HttpClient.uploadFiles, whose reply is an
 * UploadFileBean rather than a BaseBean.
 */
package app.profile;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;
import java.util.Map;

public class ProfileModel {

    //修改用户头像
    public void updateUser(Map<String,String> map, ResponseCallback<BaseBean> callback){
        HttpClient.post("usercenter/v1/user/updateUser",map,callback);
    }

    //修改用户信息
    public void updateUserDetails(Map<String,String> map, ResponseCallback<BaseBean> callback){
        HttpClient.post("usercenter/v1/user/updateUser",map,callback);
    }

    //上传图片
    public void uploadImages(List<LocalMedia> mediaList, ResponseCallback<UploadFileBean> callback){
        HttpClient.uploadFiles(mediaList,callback);
    }
}
