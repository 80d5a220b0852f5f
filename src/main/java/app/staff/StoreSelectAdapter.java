/*
 * Shows branches as a multi-select list. Each item's select flag drives the check mark and the
 * name colour. During binding, selectedIds seeds that flag for matching ids. toggleSelection flips
 * the flag and removes the item's id from selectedIds so that later bindings stop forcing the flag
 * back on.
 */
package app.staff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StoreListItemBean;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectAdapter extends BaseQuickAdapter<StoreListItemBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public Context context;
    /**
     * Replaced in the constructor by the caller's list, so removals made here also show in that
     * list.
     */
    public List<Integer> selectedIds = new ArrayList<>();

    public StoreSelectAdapter(Context context, List<StoreListItemBean> data, List<Integer> selectedIds) {
        super(R.layout.adapter_item_store_select_list, data);
        this.context = context;
        this.selectedIds = selectedIds;
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, StoreListItemBean item) {
        helper.setText(R.id.tv_store_name, item.getName());
        // Binding only ever sets the flag to true; a row whose id is in selectedIds stays selected
        // until toggleSelection removes that id.
        if (selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                if (item.getId().equals(selectedIds.get(i))) {
                    item.setSelect(true);
                }
            }
        }

        if (item.isSelect()) {
            helper.getView(R.id.tv_selected).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_store_name, context.getResources().getColor(R.color.color_0089ff));
        } else {
            helper.getView(R.id.tv_selected).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_store_name, context.getResources().getColor(R.color.color_333333));
        }
    }

    public void toggleSelection(int position) {
        boolean selected = getData().get(position).isSelect();
        getData().get(position).setSelect(!selected);

        // Dropping the id matters because the next convert would otherwise set the flag back to
        // true; with ids [3, 5], toggling a selected row with id 5 leaves its flag false and ids
        // [3].
        if (selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                if (getData().get(position).getId().equals(selectedIds.get(i))) {
                    selectedIds.remove(i);
                }
            }
        }

        // Redraws every row so the check mark and the name colour follow the new flag.
        notifyDataSetChanged();
    }


}
