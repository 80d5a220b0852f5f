/*
 * Sends a list of picked media to the server as a multi-file upload through HttpClient, delivering
 * the UploadFileBean result to the given callback.
 */
package ui.certification.upload;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.UploadFileBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

/**
 * 文件上传
 */
public class CertificationUploader {

    public void upload(List<LocalMedia> list, ResponseCallback<UploadFileBean> callback) {
        HttpClient.uploadFiles(list, callback);
    }

}
