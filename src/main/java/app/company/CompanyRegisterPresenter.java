/*
 * Drives the company-registration screen. Each network method shows the loading state, calls one
 * CompanyApi request, then on callback hides loading and sends the outcome to the
 * CompanyRegisterView or a toast. Uploaded photo URLs collect in the shared registerBean, which
 * registerCompany later submits, so the uploads must finish before registration if those photos
 * are to be included. The view is attached in the constructor and callbacks read the inherited
 * view field.
 */
package app.company;

import android.text.TextUtils;

import com.assistant.app.net.http.ResponseCallback;
import app.util.PhoneValidator;
import app.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.CompanyRegisterBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.base.BasePresenter;

public class CompanyRegisterPresenter extends BasePresenter<CompanyRegisterView> {

    public CompanyApi companyApi;
    /**
     * Shared state: uploadLicense writes photo URLs into it and registerCompany submits whatever
     * it currently holds.
     */
    public CompanyRegisterBean registerBean;

    public CompanyRegisterPresenter(CompanyRegisterView view) {
        this.attachView(view);
        companyApi = new CompanyApi();
        registerBean = new CompanyRegisterBean();
    }

    public void loadAuditInfo(String phone) {
        view.showLoading();
        companyApi.fetchCompanyDetail(phone, new ResponseCallback<BaseBean<CompanyDetailBean>>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("获取公司审核信息失败");
            }

            @Override
            public void onSuccess(BaseBean<CompanyDetailBean> detailBeanBaseBean) {
                view.hideLoading();
                // A response that arrives but reports failure shows the server's own message
                // through the view, instead of the fixed toast used when the request itself fails.
                if (detailBeanBaseBean.isSuccess()) {
                    view.showAuditInfo(detailBeanBaseBean.getData());
                } else {
                    view.showError(detailBeanBaseBean.getMessage());
                }
            }
        });
    }

    public void registerCompany() {
        view.showLoading();
        companyApi.saveCompany(registerBean, new ResponseCallback<BaseBean>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("公司注册失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                view.hideLoading();
                if (baseBean.isSuccess()) {
                    view.onRegisterSuccess(baseBean);
                } else {
                    view.showError(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Validates locally before any network call. An empty number or a malformed one each stops
     * with a toast before showLoading, so no hideLoading is needed on those paths.
     */
    public void requestAuthCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!PhoneValidator.isPhoneNumber(phoneNumber)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", phoneNumber);
        view.showLoading();
        companyApi.sendAuthCode(params, new ResponseCallback<BaseBean>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("发送验证码失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                view.hideLoading();
                int code = baseBean.getCode();
                boolean result = baseBean.isSuccess();
                // Both checks must pass: a body flagged successful with a nonzero code, or code 0
                // with the flag false, is treated as failure and its message is toasted.
                if (code == 0 && result) {
                    view.onAuthCodeSent(baseBean);
                } else {
                    ToastUtils.show(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * type chooses the target: 0 means business license and any other value means ID card. The
     * same choice picks the error text and the registerBean field that receives the URL.
     */
    public void uploadLicense(int type, List<LocalMedia> images) {
        view.showLoading();
        companyApi.uploadImages(images, new ResponseCallback<BaseBean<List<String>>>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                view.showError(type == 0 ? "营业执照上传失败" : "身份证上传失败");
            }

            @Override
            public void onSuccess(BaseBean<List<String>> baseBean) {
                view.hideLoading();
                if (baseBean.isSuccess()) {
                    // Only the first returned URL is kept, so uploading several images still
                    // records a single photo for the type.
                    String url = baseBean.getData().get(0);
                    if (type == 0) {
                        registerBean.setBusinessLicensePhoto(url);
                    } else {
                        registerBean.setIdCardPhoto(url);
                    }
                } else {
                    view.showError(baseBean.getMessage());
                }
            }
        });
    }
}
