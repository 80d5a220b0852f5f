package e.i.a.b.c.l.recommendedtemplate;

import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import mvp.base.BaseView;

/**
 * 推荐模板
 */
public interface RecommendedTemplateView  extends BaseView {

    /**
     * 显示推荐模板列表
     *
     * @param recommendedTemplateList 推荐模板列表
     */
    void showTemplates(RecommendedTemplateListBean recommendedTemplateList);

    /**
     * 展示错误
     *
     * @param message 错误信息
     */
    void showError(String message);
}
