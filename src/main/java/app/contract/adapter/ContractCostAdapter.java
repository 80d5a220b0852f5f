/*
 * Binds each per-person cost summary to a row with the person's name, an optional service period,
 * expense, income and balance totals, and a nested list of that person's payment records drawn by
 * ContractPayRecordAdapter. A userType of 1 labels the row as a housekeeper and may show the
 * service period; any other type labels it as a customer.
 */
package app.contract.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.module.widget.AutoTopNumberTextView;

import app.util.DateUtils;
import app.util.NumberUtils;

import java.util.List;

/**
 * 合同收支流水适配器
 *
 */
public class ContractCostAdapter extends BaseQuickAdapter<ContractUserCostBean, BaseViewHolder> {
    public Context context;

    public ContractCostAdapter(Context context, List<ContractUserCostBean> data) {
        super(R.layout.adapter_revenue_expenditure_records, data);
        this.context = context;

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, ContractUserCostBean item) {
        RecyclerView rv_pay_record_list = (RecyclerView) holder.findView(R.id.rv_pay_record_list);
        // A fresh nested adapter is built on every bind, so a recycled row always shows the
        // current item's records rather than the previous ones.
        ContractPayRecordAdapter adapter = new ContractPayRecordAdapter(item.getContractUserCostList());
        rv_pay_record_list.setAdapter(adapter);
        // Vertical scrolling is switched off so the nested list lays out at full height inside the
        // outer list instead of scrolling on its own.
        rv_pay_record_list.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // userType 2 hides the service line here; for userType 1 the branch below decides
        // visibility from the two timestamps.
        holder.setGone(R.id.tv_service_time, item.getUserType() == 2);
        if (item.getUserType()==1){
            holder.setText(R.id.tv_name,"家政员："+item.getRelateUserName());
            // Both start and end must be non-empty; if either is missing the whole line is hidden
            // rather than showing half a range.
            if (TextUtils.isEmpty(item.getServiceStartTime())||TextUtils.isEmpty(item.getServiceEndTime())){
                holder.setGone(R.id.tv_service_time,true);
            }else {
                holder.setText(R.id.tv_service_time,"上下户时间："+ DateUtils.formatDate(item.getServiceStartTime())+" 至 "+DateUtils.formatDate(item.getServiceEndTime()));
                holder.setGone(R.id.tv_service_time,false);
            }

        }else {
            holder.setText(R.id.tv_name,"客户："+item.getRelateUserName());
        }
        AutoTopNumberTextView collect_money = (AutoTopNumberTextView) holder.findView(R.id.collect_money_from_ta);
        AutoTopNumberTextView expeditiure_money = (AutoTopNumberTextView) holder.findView(R.id.expenditure_to_ta);
        AutoTopNumberTextView balance = (AutoTopNumberTextView) holder.findView(R.id.balance);

        // Each total goes through NumberUtils.format with 2 as its digit argument before reaching
        // the custom number view.
        expeditiure_money.setTopNum(NumberUtils.format(item.getExpensesTotal(), 2));
        collect_money.setTopNum(NumberUtils.format(item.getIncomeTotal(), 2));
        balance.setTopNum(NumberUtils.format(item.getBalanceTotal(), 2));
    }
}
