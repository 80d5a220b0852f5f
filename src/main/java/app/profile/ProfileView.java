/*
 * Callbacks ProfilePresenter uses for loading, the saved avatar, nickname success, uploaded image
 * URLs and errors.
 */
package app.profile;

import mvp.base.BaseView;

public interface ProfileView extends BaseView {
    //进度条显示与隐藏
    void showLoading();
    void hideLoading();

    //用户头像更新
    void showHeadImage(String headUrl);

    //昵称更新成功
    void onNicknameUpdated();

    //用户头像上传成功
    void onImageUploaded(String url);

    //显示失败信息
    void showErrorMessage(String message);

}
