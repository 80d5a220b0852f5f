package e.i.a.b.c.l.customtemplate;

import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import mvp.base.BaseView;

/**
 * 自定义模板
 */
public interface CustomTemplateView extends BaseView {

    /**
     * 显示模板列表
     *
     * @param stocks 模板列表
     */
    void showTemplates(RecommendedTemplateListBean stocks);

    /**
     * 展示错误
     *
     * @param message 错误信息
     */
    void showError(String message);
}
