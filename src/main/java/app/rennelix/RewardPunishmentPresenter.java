/*
 * Submits a reward or punishment entry in two chained network steps: first the photos are
 * uploaded, and only then is the entry saved. One bean is created with the presenter and reused,
 * and every call writes into it. Loading starts when the upload begins, and every failure or
 * finish path ends it before a message or the success callback is shown.
 */
package app.rennelix;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.AddRewardPunishmentBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import mvp.base.BasePresenter;

import java.util.List;

public class RewardPunishmentPresenter extends BasePresenter<RewardPunishmentView> {

    private AddRewardPunishmentBean rewardPunishmentBean;
    private RewardPunishmentApi api;

    public RewardPunishmentPresenter(RewardPunishmentView view) {
        super();
        // Because the same bean serves every submission, fields from an earlier attempt stay until
        // they are overwritten; the photo list changes only after an upload returns files.
        rewardPunishmentBean = new AddRewardPunishmentBean();
        // The view is attached before any request can run, since both callbacks use it.
        attachView(view);
        api = new RewardPunishmentApi();
    }

    /**
     * The values are passed through unchecked, so a null name, type or details goes into the bean
     * as null.
     */
    public void fillRewardPunishment(String name, Integer type, String details, List<LocalMedia> photos) {
        rewardPunishmentBean.setRewardPunishmentName(name);
        rewardPunishmentBean.setType(type);
        rewardPunishmentBean.setRewardPunishmentDetails(details);
        uploadPhotosAndSubmit(photos);
    }

    private void submitRewardPunishment() {
        api.save(rewardPunishmentBean, new ResponseCallback<BaseBean>() {
            // Both outcomes end the loading that uploadPhotosAndSubmit started. A reply that
            // reports failure shows the server's message instead of calling onSaveSuccess.
            @Override
            public void onFailure(Exception error) {
                view.hideLoading();
                view.showMessage("添加奖惩信息失败");
            }

            @Override
            public void onSuccess(BaseBean bean) {
                view.hideLoading();
                if (bean.isSuccess()){
                    view.onSaveSuccess();
                }else {
                    view.showMessage(bean.getMessage());
                }
            }
        });
    }

    /**
     * Saves with whatever fields the bean already holds, so when it is called directly rather than
     * through fillRewardPunishment, the fields from the last fill are used.
     */
    public void uploadPhotosAndSubmit(List<LocalMedia> photos) {
        view.showLoading();
        api.upload(photos, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onFailure(Exception error) {
                view.hideLoading();
                // A failed upload shows a toast directly instead of calling the view's
                // showMessage.
                ToastUtils.showToast("图片上传失败，请重新提交");
            }

            @Override
            public void onSuccess(UploadFileBean bean) {
                if (bean.isSuccess()){
                    // Saving starts only after a successful upload that returned at least one
                    // file. The returned list replaces the bean's photo list. A reply with no file
                    // ends the loading and asks for a new submit.
                    List<String> file = bean.getData();
                    if (file != null && file.size() > 0){
                        rewardPunishmentBean.setPhotoList(file);
                        submitRewardPunishment();
                    } else {
                        view.hideLoading();
                        ToastUtils.showToast("图片上传失败，请重新提交");
                    }
                }else {
                    view.hideLoading();
                    view.showMessage(bean.getMessage());
                }
            }
        });
    }
}
