/*
 * Grid adapter for choosing work types. Each option is sized to a third of the screen, and chosen
 * options are highlighted. Selections live in a SparseArray keyed by adapter position;
 * toggleSelection caps them at three, and setSelectedItems can replace them all at once.
 */
package app.ui.customer.worktype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.DensityUtils;
import app.util.ToastUtils;

import java.util.List;

public class WorkTypeSelectAdapter extends BaseQuickAdapter<WorkTypeItemBean, BaseViewHolder> {
    public Context context;
    /**
     * Keys are adapter positions, and values are the items chosen at those positions.
     */
    public SparseArray<WorkTypeItemBean> selectedItems = new SparseArray<>();

    public WorkTypeSelectAdapter(Context context, List<WorkTypeItemBean> data) {
        super(R.layout.adapter_item_choose_template, data);
        this.context = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, WorkTypeItemBean item) {
        TextView tvOption = (TextView) helper.findView(R.id.tv_option);

        // 每行3个，扣除左右边距和间隔后平分屏幕宽度
        int totalPadding = DensityUtils.dp2px(context, 16.0F) * 2 + DensityUtils.dp2px(context, 5.0F) * 3;
        // Example: if 16dp and 5dp become 16 and 5 pixels, the padding is 47, so a 360-pixel
        // screen gives (360 - 47) / 3 = 104, with the remainder dropped.
        int tvWidth = (ScreenUtils.getScreenWidth(context) - totalPadding) / 3;
        ViewGroup.LayoutParams params = tvOption.getLayoutParams();
        params.width = tvWidth;
        ViewGroup.MarginLayoutParams tvParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            tvParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            tvParams = new ViewGroup.MarginLayoutParams(params);
        }
        tvOption.setLayoutParams(tvParams);

        int index = helper.getLayoutPosition();

        helper.setText(R.id.tv_option, item.getName());
        // An option is highlighted only when the stored item at this position has the same id as
        // the item being bound.
        if (selectedItems.get(index) != null && selectedItems.get(index).getId() == item.getId()) {
            helper.setBackgroundResource(R.id.tv_option, R.drawable.shape_blue_has_storke);
        } else {
            helper.setBackgroundResource(R.id.tv_option, R.drawable.shape_grey_solid);
        }
    }

    public SparseArray<WorkTypeItemBean> getSelectedItems() {
        return selectedItems;
    }

    public void toggleSelection(int position) {
        WorkTypeItemBean itemBean = (WorkTypeItemBean) getData().get(position);
        if (selectedItems.get(position) != null) {
            selectedItems.remove(position);
        } else {
            // A fourth pick is refused with a toast, while removal works at any count.
            if (selectedItems.size() < 3) {
                selectedItems.put(position, itemBean);
            } else {
                ToastUtils.show("只能选择3个");
            }
        }
        // Redraws all rows, since the highlight for a position is computed only in convert.
        notifyDataSetChanged();
    }

    public void setSelectedItems(SparseArray<WorkTypeItemBean> selectedItems) {
        // Empties the old map, which anyone holding the reference from getSelectedItems will see,
        // then adopts the caller's map as it is. No refresh follows.
        this.selectedItems.clear();
        this.selectedItems = selectedItems;
    }
}
