/*
 * Drives certification image upload. It shows a loading indicator and passes the chosen media to a
 * CertificationUploader. When the call completes it hides the indicator, and only when the
 * response reports success does it hand the returned image URL list to the view.
 */
package ui.certification.presenter;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import java.util.List;

import ui.certification.upload.CertificationUploader;
import ui.certification.view.CertificationView;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

public class CertificationPresenter extends BasePresenter<CertificationView> {

    public CertificationUploader uploader;

    public CertificationPresenter() {
        uploader = new CertificationUploader();
    }

    public void uploadImages(List<LocalMedia> imgList) {
        view.showLoading2();
        uploader.upload(imgList, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                view.hideLoading2();
                Log.e("上传成功****", String.valueOf(uploadFileBean.getMessage()));
                // A response that is not successful ends after logging; the view gets nothing
                // except the hidden loading indicator.
                if (uploadFileBean.isSuccess()) {
                    List<String> uploadImgList = uploadFileBean.getData();
                    getView().showUploadedImages(uploadImgList);
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading2();
                Log.e("上传失败****", String.valueOf(e.getMessage()));
            }
        });
    }

}
