/*
 * Shows a horizontal row of choice items where one item at a time is highlighted. `convert`
 * colours each label by its bean's selected flag, and `selectItem` moves that flag from the stored
 * index to a new position, then redraws every row.
 */
package app.customer.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ChooseItemBean;

import java.util.List;

//选择基本类型
public class ChooseAdapter  extends BaseQuickAdapter<ChooseItemBean, BaseViewHolder> {
    /**
     * Starts at 0, so item 0 counts as the current pick. The list therefore must not be empty when
     * `selectItem` first runs, or clearing the old mark throws.
     */
    public int selectedIndex=0;

    public ChooseAdapter(List<ChooseItemBean> data) {
        super(R.layout.adapter_item_custome_horizontal_sort, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder baseViewHolder, ChooseItemBean chooseItemBean) {
        baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), chooseItemBean.isSelect() ? R.color.color_0089ff: R.color.color_333333));
        baseViewHolder.setText(R.id.tv_type, chooseItemBean.getName());
    }

    public  void selectItem(int position){
        // Clearing the previous bean first keeps a single item marked. A negative stored index
        // skips the clearing, and the new position must be a valid index in the data.
        if (selectedIndex>=0) {
            getData().get(selectedIndex).setSelect(false);
        }
        this.selectedIndex = position;
        getData().get(selectedIndex).setSelect(true);
        notifyDataSetChanged();
    }

}
