/*
 * Wraps the two door-pass endpoints: one posts a list of integer ids to request certificates, the
 * other posts filter conditions for one page of the applicant list. Both only forward the caller's
 * callback.
 */
package app.alvetix;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.AlveTixListBean;
import com.teltevex.pandaassistant.bean.requestbean.ApplyAlveTixListRequestBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

public class AlveTixApi {

    public void requestCertificate(List<Integer> createBy, ResponseCallback<BaseBean> callback) {
        HttpClient.postBody("gx-belreria/v1/belreriaInfo/requestCertificate", createBy, callback);
    }

    public void queryAlveTixList(int page, ApplyAlveTixListRequestBean requestBean, ResponseCallback<BaseBean<AlveTixListBean>> callback) {
        // Paging goes in the query string and the filters go in the body. Page size is fixed at
        // 20, so page 3 becomes pageNum=3&pageSize=20.
        String path = "gx-belreria/v1/belreriaInfo/queryListByConditionCertificate" + "?pageNum=" + page + "&pageSize=20";
        HttpClient.postBody(path, requestBean, callback);
    }
}
