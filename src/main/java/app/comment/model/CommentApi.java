/*
 * Wraps the comment endpoints. Saving posts the comment serialized as JSON, loading warnings is a
 * GET with no parameters, and images go through HttpClient's upload call. Each method only
 * forwards the callback, so parsing results and handling errors are left to the caller.
 */
package app.comment.model;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CommentInfo;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.WanningBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import app.util.JsonParser;

import java.util.List;

public class CommentApi {

    public void saveComment(CommentInfo info, ResponseCallback<BaseBean<Boolean>> callback) {
        // The CommentInfo is turned into a JSON string here, so the HTTP layer receives text
        // rather than the object.
        HttpClient.postJson("gx-belreria/v1/commentInfo/save", JsonParser.getInstance().toJson(info), callback);
    }

    public void loadWarnings(ResponseCallback<WanningBean> callback) {
        HttpClient.get("gx-belreria/v1/warnInfo/findAll", null, callback);
    }

    public void uploadImages(List<LocalMedia> selectList, ResponseCallback<UploadFileBean> callback) {
        // Sends the picked media list as given, and the result arrives as an UploadFileBean.
        HttpClient.upload(selectList, callback);
    }

}
