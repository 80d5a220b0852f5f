/*
 * Wraps the belreria endpoints as thin calls into HttpClient, each passing a fixed relative path
 * and the caller's callback so results arrive through ResponseCallback. The four fetch methods
 * send no parameters (null) and differ only in path and declared response type. Saving posts a
 * HouseHolderBean as the request body to one of two paths chosen by source. Image upload hands the
 * media list straight to HttpClient.uploadFiles. No state is held, so the methods can be called in
 * any order.
 */
package api.belreria;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.HouseHolderBean;
import com.teltevex.pandaassistant.bean.HouseKeeperSaveResultBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

public class BelreriaApi {

    /**
     * 获取基础信息枚举数据
     */
    public void fetchBaseInfoEnums(ResponseCallback<BaseBean<AddBaseInfoEnumsBean>> callback) {
        HttpClient.request(
                "gx-belreria/v1/baseInfoEnums/getBaseInfoEnums",
                null,
                callback);
    }

    /**
     * 获取技能列表
     */
    public void fetchWorkSkillList(ResponseCallback<BaseBean<List<WorkTypeItemBean>>> callback) {
        HttpClient.request(
                "gx-belreria/v1/workSkill/getWorkSkillList",
                null,
                callback);
    }

    /**
     * 获取薪资等级列表
     */
    public void fetchSalaryLevelList(ResponseCallback<BaseBean<List<ChooseItemBean>>> callback) {
        HttpClient.request(
                "gx-belreria/v1/salaryLevel/getSalaryLevelList",
                null,
                callback);
    }

    /**
     * 工作类型
     */
    public void fetchWorkTypeList(ResponseCallback<BaseBean<List<WorkTypeItemBean>>> callback) {
        HttpClient.request(
                "gx-belreria/v1/workType/getWorkTypeList",
                null,
                callback);
    }


    /**
     * 根据 source 返回 【分享】 or 【非分享】 的数据接口
     */
    public void saveBelreriaInfo(String source, HouseHolderBean bean,
                                   ResponseCallback<BaseBean<HouseKeeperSaveResultBean>> callback) {
        // Only the exact shared-snapshot source string routes to the snapshot path; any other
        // value, and a null or empty source, goes to the regular save path, so both non-share
        // branches must keep the same path.
        if (!TextUtils.isEmpty(source)) {
            if (source.equals("house_keeper_detail_share_snapshot")) { //分享
                HttpClient.postBody("gx-belreria/v1/belreria-snapshot/saveBelreriaInfo", bean, callback);
            } else { //非分享
                HttpClient.postBody("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", bean, callback);
            }
        } else { //非分享
            HttpClient.postBody("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", bean, callback);
        }
    }

    /**
     * 上传多个图片
     */
    public void uploadImages(List<LocalMedia> list, ResponseCallback<UploadFileBean> callback) {
        // Unlike the other calls, this callback takes UploadFileBean directly rather than wrapped
        // in BaseBean.
        HttpClient.uploadFiles(list, callback);
    }

}
