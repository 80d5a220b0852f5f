/*
 * Shows work types as selectable options, drawing each row blue when its bean is flagged selected
 * and grey otherwise. selectItem moves the selected flag from the remembered position to the new
 * one and refreshes every row.
 */
package belreria.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

public class WorkTypeChooseAdapter extends BaseQuickAdapter<WorkTypeItemBean, BaseViewHolder> {

    /**
     * Index of the row last marked selected; it starts at 0, so the first selectItem call clears
     * the flag on the first row.
     */
    public int selectedPosition = 0;

    public WorkTypeChooseAdapter(List<WorkTypeItemBean> list) {
        super(R.layout.adapter_item_choose_template, list);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder holder, WorkTypeItemBean item) {
        holder.setText(R.id.tv_option, item.getName());
        holder.setBackgroundResource(R.id.tv_option, item.isSelect() ? R.drawable.shape_blue_has_storke : R.drawable.shape_grey_solid);
        holder.setTextColor(R.id.tv_option, item.isSelect() ? ContextCompat.getColor(getContext(), R.color.color_0089ff) :
                ContextCompat.getColor(getContext(), R.color.color_333333));
    }

    /**
     * Both the remembered and the new position must be valid indexes into the data. The whole list
     * is redrawn, not just the two changed rows.
     */
    public void selectItem(int position) {
        if (selectedPosition >= 0) {
            getData().get(selectedPosition).setSelect(false);
        }
        selectedPosition = position;
        getData().get(selectedPosition).setSelect(true);

        notifyDataSetChanged();
    }
}
