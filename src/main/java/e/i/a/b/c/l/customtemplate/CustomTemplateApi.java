/*
 * Sends the template search request for one page and hands the parsed result to the callback the
 * caller passes in.
 */
package e.i.a.b.c.l.customtemplate;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import java.util.HashMap;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 自定义模板
 */
public class CustomTemplateApi {

    /**
     * 获取模板列表
     * @param pageNo 页码
     */
    public void queryTemplates(int pageNo, HashMap<String, String> map, ResponseCallback<BaseBean<RecommendedTemplateListBean>> callBack){
        // The page number goes into the query string with a fixed page size of 20, and the filter
        // map goes along with the request; e.g. pageNo 3 asks for pageNum=3&pageSize=20.
        HttpClient.post("gx-belreria/v1/contractTemplate/findByCondition?pageNum=" + pageNo +"&pageSize=20",
                map, callBack);
    }
}
