/*
 * Wraps two comment endpoints: one deletes a comment by id, the other queries comments with
 * parameters built by the caller.
 */
package app.comment.model;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.TalkListBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class TalkApi {

    public void deleteComment(int commentId, ResponseCallback<BaseBean<String>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The id becomes a string because the map holds only strings, so 42 is sent as id=42.
        params.put("id", commentId + "");
        HttpClient.post("gx-belreria/v1/commentInfo/delete", params, callback);
    }

    public void queryComments(Map<String, String> params, ResponseCallback<BaseBean<TalkListBean>> callback) {
        // params is passed on unchanged, so paging and filter keys are whatever the caller put in
        // the map.
        HttpClient.get("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition", params, callback);
    }

}
