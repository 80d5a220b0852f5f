/*
 * Loads one page of templates filtered by status 1 and type 2, then routes the outcome to the
 * attached view. Data from a successful response goes to showTemplates, and a failed response or a
 * request error goes to showError. The view is attached in the constructor, so it is set before
 * any load can run.
 */
package e.i.a.b.c.l.customtemplate;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import java.util.HashMap;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 自定义模板
 */
public class CustomTemplatePresenter extends BasePresenter<CustomTemplateView> {
    public CustomTemplateApi api;

    public CustomTemplatePresenter(CustomTemplateView view) {
        attachView(view);
        api = new CustomTemplateApi();
    }

    /**
     * 获取自定义模板列表
     * @param pageNo  页码
     */
    public void loadTemplates(int pageNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("status","1");
         // 1-推荐模板 2-自定义模板
        map.put("type","2");
        // The callback casts the inherited view field back to CustomTemplateView to reach the
        // template-specific methods.
        api.queryTemplates(pageNo, map, new ResponseCallback<BaseBean<RecommendedTemplateListBean>>() {
            @Override
            public void onError(Exception error) {
                ((CustomTemplateView) view).showError("获取奖惩信息列表失败");
            }

            @Override
            public void onResponse(BaseBean<RecommendedTemplateListBean> response) {
                // A response that arrives but is not marked successful still ends in an error
                // display, using the server's own message.
                if (response.isSuccess()) {
                    ((CustomTemplateView) view).showTemplates(response.getData());
                } else {
                    ((CustomTemplateView) view).showError(response.getMessage());
                }
            }
        });
    }
}
