/*
 * Wraps the two network calls for reward and punishment entries. save posts the entry bean to a
 * fixed relative endpoint, and upload passes the chosen media list to the shared HttpClient.
 * Results come back only through the callbacks supplied by the caller.
 */
package app.rennelix;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.AddRewardPunishmentBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

/**
 * 奖惩信息填写API
 */
public class RewardPunishmentApi {
    /**
     * 保存奖惩信息
     * @param rewardPunishmentBean 奖惩bean
     */
    public void save(AddRewardPunishmentBean rewardPunishmentBean, ResponseCallback<BaseBean> callback) {
        HttpClient.post("gx-belreria/v1/rewardPunishment/saveRewardPunishment", rewardPunishmentBean, callback);
    }

    /**
     * 照片上传
     */
    public void upload(List<LocalMedia> photos, ResponseCallback<UploadFileBean> callback){
        // The callback's UploadFileBean carries the list of uploaded file references that the
        // presenter then stores on the entry.
        HttpClient.uploadFiles(photos, callback);
    }
}
