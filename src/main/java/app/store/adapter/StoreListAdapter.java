/*
 * Binds store rows for a selection dialog. Each row gets a rounded background chosen by its
 * position, and the divider is hidden under the last row. The selected marker is always hidden
 * here.
 */
package app.store.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OrganListData;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<OrganListData, BaseViewHolder> {
     public StoreListAdapter(List<OrganListData> data) {
         super(R.layout.dialog_adapter_item_store_list, data);
     }

     @SuppressLint("UseCompatLoadingForDrawables")
     @Override
     public void convert(BaseViewHolder helper, OrganListData data) {
         if(data == null){
             return;
         }
         // The position comes from looking the item up in the adapter's data rather than from the
         // holder, and sum is the count of data items.
         int position = getItemPosition(data);
         int sum = getDefItemCount();
         // A single row gets the fully rounded shape. Otherwise, with sum 3, position 0 gets the
         // first-row shape, position 2 the last-row shape and position 1 the central one.
         if (sum == 1){
             helper.findView(R.id.ll_dialog_item_store).setBackgroundResource(R.drawable.shape_dialog_listview_bg);
         }else {
             if(position == 0){
                 helper.findView(R.id.ll_dialog_item_store).setBackgroundResource(R.drawable.shape_dialog_listview_first_view_bg);
             }else if(position == sum - 1){
                 helper.findView(R.id.ll_dialog_item_store).setBackgroundResource(R.drawable.shape_dialog_listview_last_view_bg);
             }else{
                 helper.findView(R.id.ll_dialog_item_store).setBackgroundResource(R.drawable.shape_dialog_listview_central_view_bg);
             }
         }
         helper.setText(R.id.tv_store_name, data.getName());
         helper.setVisible(R.id.tv_selected, false);
         // Both branches set the visibility, so a recycled row never keeps the hidden divider of a
         // former last row.
         if(position == sum - 1){
             helper.setVisible(R.id.view_line, false);
         }else{
             helper.setVisible(R.id.view_line, true);
         }
     }
}
