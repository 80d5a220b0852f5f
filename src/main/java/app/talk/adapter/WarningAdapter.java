/*
 * Renders each warning option as a label in a bordered box whose colours show whether it is
 * selected. Selected items get #0089FF text and border on a #E5F3FF fill. Other items get #333333
 * text, with fill and border both #F5F6FA. The selection state is read from the item on each bind,
 * so a change to it shows only after that item is bound again.
 */
package app.talk.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WanningBean;

import uniform.custom.utils.LoadingUtils;

import java.util.List;

public class WarningAdapter extends BaseQuickAdapter<WanningBean.WanningInfo, BaseViewHolder> {

    public WarningAdapter(int dataLayoutId, List<WanningBean.WanningInfo> warningType) {
        super(dataLayoutId, warningType);
    }

    @Override
    public void convert(BaseViewHolder holder, WanningBean.WanningInfo warningType) {
        RelativeLayout rv_wanning_parent = holder.getView(R.id.rv_wanning_parent);
        holder.setText(R.id.wanning_text, warningType.getValue());

        LoadingUtils loadingUtils = LoadingUtils.getInstance();

        // Both branches set the text colour, fill and border, so a recycled row never keeps the
        // look of the other state.
        if (warningType.isSelect()) {
            holder.setTextColor(R.id.wanning_text, Color.parseColor("#0089FF"));
            loadingUtils.setBackgroundColor(rv_wanning_parent, "#E5F3FF");
            loadingUtils.setBorder(rv_wanning_parent, 1, "#0089FF");
        } else {
            holder.setTextColor(R.id.wanning_text, Color.parseColor("#333333"));
            loadingUtils.setBorder(rv_wanning_parent, 1, "#F5F6FA");
            loadingUtils.setBackgroundColor(rv_wanning_parent, "#F5F6FA");
        }
    }
}
