package app.belreria.model;

import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.List;

/**
 * Network calls for the belreria screen. Both are GET requests with no parameters, and each
 * hands its parsed reply to the callback.
 */
public class BelreriaModel {

    //获取添加基础信息枚举
    public void loadBaseInfoEnums(ResponseCallback<BaseBean<AddBaseInfoEnumsBean>> callback){
        HttpClient.get("gx-belreria/v1/baseInfoEnums/getBaseInfoEnums",null,callback);
    }

    //获取工作类别
    public void loadWorkTypeList(ResponseCallback<BaseBean<List<WorkTypeItemBean>>> callback){
        HttpClient.get("gx-belreria/v1/workType/getWorkTypeList",null,callback);
    }
}
