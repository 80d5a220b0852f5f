/*
 * Shows customer follow-up history rows: the update time, the updater's name, a colored badge for
 * the current status, and a line describing the change. Status codes are turned into names through
 * the status list held in AppData, so a row shows a name only for codes that list contains.
 * notifyStatusChanged refreshes all rows when a code appears in that list.
 */
package app.ui.customer.followup;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.CustomerFollowRecordListDtosBean;
import com.teltevex.pandaassistant.bean.CustomerStatusEnum;

import app.data.AppData;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CustomerFollowRecordAdapter extends BaseQuickAdapter<CustomerFollowRecordListDtosBean, BaseViewHolder> {

    public CustomerFollowRecordAdapter(List<CustomerFollowRecordListDtosBean> temp) {
        super(R.layout.adapter_item_flow_record, temp);

    }

    /**
     * A null status hides the badge. Each of the four known enum indexes gets its own text, border
     * and color. Any other non-null value falls back to the CANCEL text with a grey border.
     */
    public void setStatusView(TextView recordState, Integer status) {
        if (status == null) {
            recordState.setVisibility(View.GONE);
        } else {
            recordState.setVisibility(View.VISIBLE);
            if (status == CustomerStatusEnum.CUSTOMERS_TO_FOLLOWED_UP.getIndex()) {
                recordState.setText(CustomerStatusEnum.CUSTOMERS_TO_FOLLOWED_UP.getStatus());
                recordState.setBackgroundResource(R.drawable.shape_orange_storke);
                recordState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e77400));
            } else if (status == CustomerStatusEnum.FOLLOW_UP_POTENTIAL_CUSTOMERS.getIndex()) {
                recordState.setText(CustomerStatusEnum.FOLLOW_UP_POTENTIAL_CUSTOMERS.getStatus());
                recordState.setBackgroundResource(R.drawable.shape_blue_storke_radius_20);
                recordState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0089ff));
            } else if (status == CustomerStatusEnum.SIGNED.getIndex()) {
                recordState.setText(CustomerStatusEnum.SIGNED.getStatus());
                recordState.setBackgroundResource(R.drawable.shape_green_storke);
                recordState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_10be8a));
            } else if (status == CustomerStatusEnum.INVALID_PUBLIC_POOL.getIndex()) {
                recordState.setText(CustomerStatusEnum.INVALID_PUBLIC_POOL.getStatus());
                recordState.setBackgroundResource(R.drawable.shape_bbb_storke);
                recordState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bbbbbb));
            } else {
                recordState.setText(CustomerStatusEnum.CANCEL.getStatus());
                recordState.setBackgroundResource(R.drawable.shape_bbb_storke);
                recordState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bbbbbb));
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, CustomerFollowRecordListDtosBean item) {
        String createTime = item.getUpdateTime();
        // Drops the last three characters of the update time, so the value must have at least
        // three characters.
        createTime = createTime.substring(0, createTime.length() - 3);
        helper.setText(R.id.tv_name_time, createTime);
        helper.setText(R.id.tv_name, item.getUpdateUserName());
        // The badge shows only the current status, while the text below it may describe both the
        // previous and the current status.
        setStatusView((TextView) helper.getView(R.id.record_state), item.getCurrentStatus());
        TextView tvFollowStatus = (TextView) helper.getView(R.id.tv_follow_status);
        // A non-empty mark takes priority, and the status transition text is built only when there
        // is no mark.
        if (!TextUtils.isEmpty(item.getMark())) {
            tvFollowStatus.setVisibility(View.VISIBLE);
            tvFollowStatus.setText(item.getMark());
        } else {
            StringBuilder builder = new StringBuilder();

            Integer preStatus = item.getPreStatus();
            Integer currentStatus = item.getCurrentStatus();

            String preStatusName = getStatusName(preStatus);
            String currentStatusName = getStatusName(currentStatus);

            // Each half is added only when its name resolves. For example, names P and C give
            // 由P变为C, a missing previous name gives 变为C, and no names at all hide the view.
            if (!TextUtils.isEmpty(preStatusName)) {
                builder.append("由");
                builder.append(preStatusName);
            }

            if (!TextUtils.isEmpty(currentStatusName)) {
                builder.append("变为");
                builder.append(currentStatusName);
            }

            // An empty builder means neither status resolved, so the line is hidden rather than
            // left blank.
            if (builder.toString().length() <= 0) {
                tvFollowStatus.setVisibility(View.GONE);
            } else {
                tvFollowStatus.setVisibility(View.VISIBLE);
                tvFollowStatus.setText(builder.toString());
            }
        }
    }


    /**
     * 根据状态值获取状态名称
     */
    public String getStatusName(Integer status) {
        String statusName = "";
        // A null code and a code that is not found both yield the empty string, which convert
        // treats as no name.
        if (status == null) {
            return statusName;
        }
        List<BasicItemInfoEnumsBean> temp = AppData.getAppData().getAddBaseInfoEnums().getStatusEnum();
        // Linear scan in which the first entry with a matching code wins.
        for (int i = 0; i < temp.size(); i++) {
            if (status == temp.get(i).getCode()) {
                statusName = temp.get(i).getName();
                break;
            }
        }
        return statusName;
    }

    /**
     * 状态存在于状态枚举中时刷新列表
     */
    public void notifyStatusChanged(Integer status) {
        // Refreshes every row, not a single item, and only when the status matches a code in the
        // status list. A null or unknown code does nothing.
        if (status != null) {
            List<BasicItemInfoEnumsBean> temp = AppData.getAppData().getAddBaseInfoEnums().getStatusEnum();
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).getCode() == status) {
                    String statusName = temp.get(i).getName();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
