/*
 * Binds operation-log entries to rows showing the time, the name and an optional explanation.
 * LoadMoreModule opts the adapter into the list library's load-more support.
 */
package app.ui.operationlog.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OperationLogItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class OperationLogAdapter extends BaseQuickAdapter<OperationLogItemBean, BaseViewHolder> implements LoadMoreModule {
    public OperationLogAdapter(List<OperationLogItemBean> temps) {
        super(R.layout.adapter_item_operation_log, temps);
    }

    @Override
    public void convert(BaseViewHolder helper, OperationLogItemBean item) {

        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_name, item.name);

        // An empty or null explanation removes the line with setGone, so the row collapses instead
        // of keeping a blank gap.
        if (!TextUtils.isEmpty(item.explain)) {
            helper.setVisible(R.id.tv_explain, true);
            helper.setText(R.id.tv_explain, item.explain);
        } else {
            helper.setGone(R.id.tv_explain, true);
        }

    }
}
