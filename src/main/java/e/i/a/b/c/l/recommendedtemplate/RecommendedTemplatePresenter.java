/*
 * Loads one page of templates filtered by status 1 and type 1 and routes the outcome to the
 * attached view. Data from a successful response goes to showTemplates, and a failed response or a
 * request error goes to showError. The view is attached in the constructor, before any load.
 */
package e.i.a.b.c.l.recommendedtemplate;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import java.util.HashMap;

import mvp.base.BasePresenter;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 推荐模板
 */
public class RecommendedTemplatePresenter  extends BasePresenter<RecommendedTemplateView> {
    public RecommendedTemplateApi api;

    public RecommendedTemplatePresenter(RecommendedTemplateView view) {
        attachView(view);
        api = new RecommendedTemplateApi();
    }

    /**
     * 获取推荐模板列表
     * @param pageNo  页码
     */
    public void loadTemplates(int pageNo){
        // This filter differs from the custom-template one only in type: 1 here and 2 there, with
        // status 1 in both.
        HashMap<String, String> map = new HashMap<>();
        map.put("status","1");
        // 1-推荐模板 2-自定义模板
        map.put("type","1");
        api.queryTemplates(pageNo, map, new ResponseCallback<BaseBean<RecommendedTemplateListBean>>() {
            @Override
            public void onError(Exception error) {
                ((RecommendedTemplateView) view).showError("获取奖惩信息列表失败");
            }

            @Override
            public void onResponse(BaseBean<RecommendedTemplateListBean> response) {
                // An unsuccessful response shows the server's message; a thrown request error
                // shows the fixed text instead.
                if (response.isSuccess()) {
                    ((RecommendedTemplateView) view).showTemplates(response.getData());
                } else {
                    ((RecommendedTemplateView) view).showError(response.getMessage());
                }
            }
        });
    }
}
