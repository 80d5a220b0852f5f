/*
 * Thin wrappers that turn each company-registration call into one HttpClient request and pass the
 * caller's ResponseCallback straight through, so results arrive asynchronously and nothing is
 * processed here. The detail lookup is a GET with the phone in the query string. Saving posts the
 * bean as JSON, the verification-code request posts form params, and image upload is left entirely
 * to HttpClient.upload.
 */
package app.company;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.CompanyRegisterBean;

import java.util.List;
import java.util.Map;

public class CompanyApi {

    public void fetchCompanyDetail(String phone, ResponseCallback<BaseBean<CompanyDetailBean>> callback) {
        HttpClient.get("gx-belreria/v1/company/findById?phone=" + phone, null, callback);
    }

    public void saveCompany(CompanyRegisterBean companyRegisterBean, ResponseCallback<BaseBean> callback) {
        HttpClient.postJson("gx-belreria/v1/company/saveCompany", companyRegisterBean, callback);
    }

    public void sendAuthCode(Map<String, String> params, ResponseCallback<BaseBean> callback) {
        HttpClient.post("usercenter/v1/account/getAuthCodePublic", params, callback);
    }

    public void uploadImages(List<LocalMedia> images, ResponseCallback<BaseBean<List<String>>> callback) {
        HttpClient.upload(images, callback);
    }

}
