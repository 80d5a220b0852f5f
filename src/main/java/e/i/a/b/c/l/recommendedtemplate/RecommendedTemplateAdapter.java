/*
 * Binds template records to rows of a BaseQuickAdapter list with load-more support, using the
 * recommended-template row layout. Each row shows the record's name, and the use and preview
 * buttons are registered so that taps on them reach the child-click listener.
 */
package e.i.a.b.c.l.recommendedtemplate;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 推荐模版
 */
public class RecommendedTemplateAdapter extends BaseQuickAdapter<RecommendedTemplateListBean.RecommendedTemplateBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Both button ids are registered so the host screen can tell the taps apart by view id. The
     * superclass keeps the initial data list.
     */
    public RecommendedTemplateAdapter(Context context, List<RecommendedTemplateListBean.RecommendedTemplateBean> data) {
        super(R.layout.adapter_item_recommended_template_list, data);
        //使用模板
        addChildClickViewIds(R.id.tv_use);
        //预览
        addChildClickViewIds(R.id.tv_preview);
    }

    /**
     * For each row, only the name text is set from the record.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder holder, RecommendedTemplateListBean.RecommendedTemplateBean item) {
        //设置合同名称
        holder.setText(R.id.tv_contract_name,item.getName());
    }
}
