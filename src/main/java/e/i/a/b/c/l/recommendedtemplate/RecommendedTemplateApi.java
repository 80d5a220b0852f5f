/*
 * Sends the template search request for one page and reports the parsed result through the
 * caller's callback.
 */
package e.i.a.b.c.l.recommendedtemplate;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import java.util.HashMap;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 推荐模板
 */
public class RecommendedTemplateApi {

    /**
     * 获取模板列表
     * @param pageNo 页码
     */
    public void queryTemplates(int pageNo, HashMap<String, String> map, ResponseCallback<BaseBean<RecommendedTemplateListBean>> callBack){
        // The page number goes into the query string with a fixed page size of 10; e.g. pageNo 2
        // gives pageNum=2&pageSize=10. The filter map is passed along with the request.
        HttpClient.post("gx-belreria/v1/contractTemplate/findByCondition?pageNum=" + pageNo +"&pageSize=10",
                map, callBack);
    }
}
