/*
 * Fills the schedule's header row with one cell per ScheduleEveryMonthBean. Each cell shows the
 * bean's year followed by 年 and then its month followed by 月.
 */
package app.home.assistant.module.contract.schedule.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ScheduleEveryMonthBean;

import java.util.List;

/**
 * 排班表表头：每列一个月份
 */
public class MonthAdapter extends BaseQuickAdapter<ScheduleEveryMonthBean, BaseViewHolder> {
    public Context context;

    public MonthAdapter(Context context, List<ScheduleEveryMonthBean> data) {
        super(R.layout.adapter_item_schedule_month, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ScheduleEveryMonthBean item) {
        // Year and month are joined as the bean gives them, with no padding, so month 3 shows as
        // 3月.
        holder.setText(R.id.tv_month, item.getYear() + "年" + item.getMonth() + "月");
    }
}
