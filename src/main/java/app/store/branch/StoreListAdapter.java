/*
 * Binds each StoreListItemBean to an adapter_item_store_list row showing the name, a head-store
 * badge for root items and the account count. Implementing LoadMoreModule turns on the adapter's
 * load-more support for paging.
 */
package app.store.branch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StoreListItemBean;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListItemBean, BaseViewHolder> implements LoadMoreModule {

    public StoreListAdapter(Context context, List<StoreListItemBean> data) {
        super(R.layout.adapter_item_store_list, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, StoreListItemBean item) {
        helper.setText(R.id.tv_store_name, item.getName());
        // Visibility is set in both branches because row views are reused; otherwise a badge shown
        // for a root item would stay on later non-root rows.
        if (item.isRoot()) {
            helper.findView(R.id.tv_store_flag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_store_flag, "总店");
        } else {
            helper.findView(R.id.tv_store_flag).setVisibility(View.GONE);
        }
        // Converting to String selects the text overload rather than the int one, which takes a
        // string resource id.
        helper.setText(R.id.tv_store_users_value, item.getAccountNum() + "");
    }

}
