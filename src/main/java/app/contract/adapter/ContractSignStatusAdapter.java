/*
 * Binds electronic contract items to cards showing the title, a signed or unsigned badge for each
 * of the store, customer and housekeeper, an overall status badge, each party's name, and a
 * creator line. convert passes the badge styling to setContractStatus and setSignStateText.
 */
package app.contract.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;

import java.util.List;

/**
 * 合同签约状态Adapter
 *
 */
public class ContractSignStatusAdapter extends BaseQuickAdapter<ElectronicContractListBean, BaseViewHolder> {
    public ContractSignStatusAdapter(List<ElectronicContractListBean> data) {
        super(R.layout.item_contract_sign_state_view, data);
    }


    /**
     * Status 1 is editing, 2 is signing and 3 is signed, each with its own background. Any other
     * value hides the badge. Each branch sets visibility explicitly because recycled views may
     * have been hidden by an earlier item.
     */
    public void setSignStateText(int status, TextView view) {
        if (status == 1) {
            view.setText("编辑中");
            view.setBackgroundResource(R.mipmap.icon_contract_editing);
            view.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            view.setText("签约中");
            view.setBackgroundResource(R.mipmap.icon_contract_signing_small);
            view.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            view.setText("已签约");
            view.setBackgroundResource(R.mipmap.icon_contract_signed_small);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Status 0 gives a grey "unsigned" badge, and any non-zero value gives a red "signed" badge. A
     * null view returns early, so a missing badge in the layout is simply skipped.
     */
    public void setContractStatus(int status, TextView view) {
        if (view == null) return;
        view.setText(status == 0 ? "未签约" : "已签约");
        view.setBackgroundResource(status == 0 ? R.drawable.shape_ccc_storke_radius_20 : R.drawable.shape_ff3737_storke_radius_20);
        view.setTextColor(status == 0 ? ContextCompat.getColor(view.getContext(), R.color.color_CCCCCC) : ContextCompat.getColor(view.getContext(), R.color.color_ff3737));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, ElectronicContractListBean item) {
        // setVisible hides the title as INVISIBLE rather than GONE, so an empty title still keeps
        // its space in the card.
        holder.setVisible(R.id.tv_company_name, !TextUtils.isEmpty(item.getTitle()));
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_company_name, item.getTitle());
        }

        TextView storeMark = holder.findView(R.id.tv_store_sign);
        TextView customerMark = holder.findView(R.id.tv_customer_sign);
        TextView housekeeperMark = holder.findView(R.id.tv_housekeeper_sign);
        setContractStatus(item.getCompanySignStatus(), storeMark);
        setContractStatus(item.getCustomerSignStatus(), customerMark);
        setContractStatus(item.getBelreriaSignStatus(), housekeeperMark);
        TextView signStatus = holder.findView(R.id.sign_status);
        setSignStateText(item.getStatus(), signStatus);

        // Java string concatenation prints a null name as "null" after the label.
        holder.setText(R.id.tv_store_name_sign, "门店：" + item.getCompanyName());
        holder.setText(R.id.tv_customer_name_sign, "客户：" + item.getCustomerName());
        holder.setText(R.id.tv_housekeeper_name_sign, "家政员：" + item.getBelreriaName());

        // The creator line is the name, then a space and the time. If only the time is present,
        // the line starts with a space. If both are empty, the line is hidden and its old text is
        // left untouched.
        StringBuilder s = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCreateName())) {
            s.append(item.getCreateName());
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            s.append(" ");
            s.append(item.getCreateTime());
        }
        if (s.toString().length() > 0) {
            holder.setText(R.id.create_name_name, s.toString());
        }
        holder.setGone(R.id.create_name_name, s.toString().length() > 0 ? false : true);
    }


}
