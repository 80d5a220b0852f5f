package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of recommended contract templates.
 */
public class RecommendedTemplateListBean {

    public List<RecommendedTemplateBean> list;//模板列表
    public boolean isLastPage;//是否最后一页

    public List<RecommendedTemplateBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    /**
     * One recommended template.
     */
    public static class RecommendedTemplateBean {

        public Integer id;//模板id
        public String name;//模板名称

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
