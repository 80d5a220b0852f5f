/*
 * Shows work-type options as fixed-width cells three to a row, with one selected at a time.
 * selectItem replaces the whole selection with the tapped position and redraws. convert highlights
 * a cell only when the entry stored at its layout position has the same id as the bean being
 * bound. Callers read the choice back through getSelectedItems.
 */
package app.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.util.DensityUtils;

import java.util.List;

public class WorkTypeAdapter extends BaseQuickAdapter<WorkTypeItemBean, BaseViewHolder> {
    public Context context;
    /**
     * Keyed by adapter position. selectItem leaves at most one entry here.
     */
    public SparseArray<WorkTypeItemBean> selectedItems = new SparseArray<>();

    public WorkTypeAdapter(Context context,List<WorkTypeItemBean> items){
        super(R.layout.adapter_item_choose_template,items);
        this.context = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, WorkTypeItemBean bean) {
        TextView tvOption = (TextView) holder.findView(R.id.tv_option);

        //item的单个宽度 = (屏幕宽度 - 左边距 - 右边距 - 间隔宽度 * 间隔数) / 3
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,16) * 2 -
                DensityUtils.dp2px(context,5) * 3) / 3;
        // Uses the same width rule as the contract options: screen width minus two 16dp margins
        // and three 5dp gaps, split in three. Here it is applied to the text view itself.
        ViewGroup.LayoutParams layoutParams = tvOption.getLayoutParams();
        layoutParams.width = width;
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        tvOption.setLayoutParams(layoutParams);



        int currPosition = holder.getLayoutPosition();
        holder.setText(R.id.tv_option, bean.getName());

        // Both position and id must match, so an entry left at a position highlights that cell
        // only if the bean there still has the same id.
        if (selectedItems.get(currPosition) != null && selectedItems.get(currPosition).getId() == bean.getId()) {
            holder.setBackgroundResource(R.id.tv_option,  R.drawable.shape_blue_has_storke);
            holder.setTextColor(R.id.tv_option,context.getResources().getColor(R.color.color_0089ff));
        } else {
            holder.setBackgroundResource(R.id.tv_option,R.drawable.shape_grey_solid);
            holder.setTextColor(R.id.tv_option,context.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Returns the live array, not a copy, so a caller's changes to it alter what convert
     * highlights.
     */
    public SparseArray<WorkTypeItemBean> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Clearing first keeps the selection to a single item. Position must lie within getData().
     */
    public void selectItem(int position){
        WorkTypeItemBean item = this.getData().get(position);
        this.selectedItems.clear();
        this.selectedItems.put(position,item);
        notifyDataSetChanged();
    }
}
