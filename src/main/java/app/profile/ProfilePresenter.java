/*
 * Updates the user's profile through ProfileModel and reports the results to ProfileView.
 * uploadImages shows loading and, on success, hands the first returned URL to onImageUploaded
 * without hiding the indicator. updateHeadImage saves a head-image URL and hides loading on both
 * of its paths. updateNickname is a single request that both shows and hides loading itself. A
 * server rejection reaches showErrorMessage with the server's own message; a network failure
 * reaches it with a fixed text.
 */
package app.profile;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.base.BasePresenter;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    public ProfileModel model;

    public ProfilePresenter(ProfileView view) {
        attachView(view);
        model = new ProfileModel();
    }

    public void uploadImages(List<LocalMedia> mediaList){
        mView.showLoading();
        model.uploadImages(mediaList, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                ToastUtils.show("图片上传失败，请重新提交");
            }

            @Override
            public void onSuccess(UploadFileBean baseModel) {
                Log.i("AddOrEditPresenter", "baseModel==========" + baseModel.toString());
                // Only the first URL in the returned list is used, even when several images were
                // sent.
                if(baseModel.isSuccess()){
                    mView.onImageUploaded(baseModel.getData().get(0));
                }else{
                    // A rejected upload ends the spinner here; an accepted one leaves hiding it to
                    // later calls.
                    mView.hideLoading();
                    mView.showErrorMessage(baseModel.getMessage());
                }
            }
        });
    }

    //修改用户头像
    public void updateHeadImage(String headUrl){
        // This does not call showLoading itself, yet it hides loading on both paths. headUrl is
        // shown only when the server accepts it; otherwise an error is reported.
        Map<String,String> map = new HashMap<>();
        // The map carries only this key; updateNickname sends "nickname" the same way to the same
        // endpoint.
        map.put("headImage",headUrl);
        model.updateUser(map, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                mView.showErrorMessage("上传头像失败,请重新上传");
            }

            @Override
            public void onSuccess(BaseBean baseModel) {
                mView.hideLoading();
                if(baseModel.isSuccess()){
                    // The URL passed in is what gets shown, not a value read back from the reply.
                    mView.showHeadImage(headUrl);
                }else{
                    mView.showErrorMessage(baseModel.getMessage());
                }
            }
        });
    }

    //修改用户昵称
    public void updateNickname(String nickname){
        Map<String,String> map = new HashMap<>();
        map.put("nickname",nickname);
        mView.showLoading();
        model.updateUserDetails(map, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                mView.showErrorMessage("修改用户昵称失败");
            }

            @Override
            public void onSuccess(BaseBean baseModel) {
                // Loading is hidden before the result is checked, so the spinner ends on both
                // success and rejection.
                mView.hideLoading();
                if(baseModel.isSuccess()){
                    mView.onNicknameUpdated();
                }else{
                    mView.showErrorMessage(baseModel.getMessage());
                }
            }
        });
    }
}
