/*
 * Binds branch rows for a list that implements the library's load-more support. Backgrounds follow
 * the same position rules as the store list, and the last row's divider is hidden. The row whose
 * branch equals the one given at construction gets a highlight colour and the selected marker.
 */
package app.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OrganListData;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class BranchListAdapter extends BaseQuickAdapter<OrganListData, BaseViewHolder> implements LoadMoreModule {

     /**
      * The selected branch, compared with each row's getBranch() while binding; a change shows
      * only when rows are bound again.
      */
     public String branch;

     public BranchListAdapter(Context context, List<OrganListData> data, String branch) {
         super(R.layout.dialog_adapter_item_store_list, data);
         this.branch = branch;
     }

     @SuppressLint("UseCompatLoadingForDrawables")
     @Override
     public void convert(BaseViewHolder helper, OrganListData data) {
         if(data == null){
             return;
         }
         int position = getItemPosition(data);
         int sum = getDefItemCount();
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
         // Both branches set the colour and the marker, so a recycled row never keeps the
         // highlight of the row it showed before.
         if(branch.equals(data.getBranch())){
             helper.setTextColor(R.id.tv_store_name,ContextCompat.getColor(getContext(), R.color.color_0089ff));
             helper.setVisible(R.id.tv_selected, true);
         }else{
             helper.setTextColor(R.id.tv_store_name,ContextCompat.getColor(getContext(), R.color.color_333333));
             helper.setVisible(R.id.tv_selected, false);
         }
         // The row at sum - 1 hides its divider; with sum 3 only position 2 does.
         helper.setVisible(R.id.view_line, position != sum - 1);
     }
}
