/*
 * Renders one payment record: operation info, creation time with the creator's name, an optional
 * remark, a payment-method label and a signed whole-number amount.
 */
package app.contract.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractUserCostList;

import app.util.NumberUtils;

import java.util.List;

/**
 * 上户员工合同收支流水适配
 *
 */
public class ContractPayRecordAdapter extends BaseQuickAdapter<ContractUserCostList, BaseViewHolder> {
    public ContractPayRecordAdapter(List<ContractUserCostList> data) {
        super(R.layout.adapter_item_contract_pay_record, data);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, ContractUserCostList item) {
        holder.setText(R.id.charge_info, item.getOperateInfo());
        holder.setText(R.id.sign_name, item.getCreateTime() + " " + item.getCreateUserName());
        // The remark row is hidden when the remark is empty, and its text is set only when there
        // is one.
        holder.setGone(R.id.ll_mark,TextUtils.isEmpty(item.getRemark()));
        if (!TextUtils.isEmpty(item.getRemark())){
            holder.setText(R.id.tv_mark,item.getRemark());
        }
        // Pay type 1 is labelled cash and 2 WeChat; any other value, including 0 or unknown codes,
        // falls into "other".
        if (item.getPayType()==1){
            holder.setText(R.id.tv_pay_type,"现金(元)");
        }else if (item.getPayType()==2){
            holder.setText(R.id.tv_pay_type,"微信(元)");
        }else {
            holder.setText(R.id.tv_pay_type,"其他(元)");
        }
        // Income/expense types 1 and 3 are shown with a minus sign and every other type with a
        // plus. The amount goes through NumberUtils.format with 0 as its digit argument.
        if (item.getIncomeExpensesType()==1||item.getIncomeExpensesType()==3){
            holder.setText(R.id.money,"-"+ NumberUtils.format(item.getMoney().doubleValue(), 0));
        }else {
            holder.setText(R.id.money, "+" + NumberUtils.format(item.getMoney().doubleValue(), 0));
        }
    }
}
