/*
 * Binds each StaffListItemBean to a staff list row, filling in name, phone and a status badge; the
 * adapter also takes the list library's load-more support.
 */
package app.staff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StaffListItemBean;

import java.util.List;

public class StaffListAdapter extends BaseQuickAdapter<StaffListItemBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Used to load the badge drawables in convert.
     */
    public Context context;
    public StaffListAdapter(Context context, List<StaffListItemBean> data) {
        super(R.layout.adapter_item_staff_list, data);
        this.context = context;
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, StaffListItemBean item) {
        // A null item returns before any view in the row is set.
        if (item == null) {
            return;
        }

        // An empty or null name skips setText, leaving the name view as it was.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_staff_name, item.getName());
        }

        // Status 1 gets the blue badge with "正常" and status 0 the gray badge with "禁用"; any other
        // value leaves the badge's background and text unchanged.
        int status = item.getStatus();
        if (status == 1) {
            helper.findView(R.id.tv_staff_status).setBackground(context.getResources().getDrawable(R.drawable.shape_store_item_blue));
            helper.setText(R.id.tv_staff_status, "正常");
        } else if (status == 0) {
            helper.findView(R.id.tv_staff_status).setBackground(context.getResources().getDrawable(R.drawable.shape_staff_item_gray));
            helper.setText(R.id.tv_staff_status, "禁用");
        }

        helper.setText(R.id.tv_phone, item.getPhone());

    }


}
