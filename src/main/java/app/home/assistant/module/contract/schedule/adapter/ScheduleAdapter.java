/*
 * Shows the schedule body with one row per housekeeper: the name, then one cell per month of that
 * housekeeper's month list. Each cell shows the month's service days merged into ranges by
 * toDayRanges. Its cells line up with the month header only when both lists hold the months in the
 * same order.
 */
package app.home.assistant.module.contract.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperScheduleBean;
import com.teltevex.pandaassistant.bean.ScheduleEveryMonthBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 排班表：每行一个家政员，每个月一格，格内是有服务的日期，如 "1-15,20"
 */
public class ScheduleAdapter extends BaseQuickAdapter<HouseKeeperScheduleBean, BaseViewHolder> {
    public Context context;

    public ScheduleAdapter(Context context, List<HouseKeeperScheduleBean> data) {
        super(R.layout.adapter_item_schedule, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, HouseKeeperScheduleBean item) {
        holder.setText(R.id.tv_name, item.getName());
        LinearLayout monthsLayout = holder.getView(R.id.ll_schedule_months);
        // A recycled holder still has the previous housekeeper's cells, so they are removed before
        // new ones are added.
        monthsLayout.removeAllViews();
        for (ScheduleEveryMonthBean month : item.getMonthBeanList()) {
            // Inflated against the row for its layout parameters but not attached, because addView
            // attaches it next.
            TextView dayView = (TextView) LayoutInflater.from(context).inflate(R.layout.adapter_item_schedule_days, monthsLayout, false);
            dayView.setText(toDayRanges(month.getMonthDaysList()));
            monthsLayout.addView(dayView);
        }
    }

    /**
     * 连续的日期合并为区间，例如 [1,2,3,5] 为 "1-3,5"
     */
    public static String toDayRanges(List<Integer> days) {
        // Works on a sorted copy, so the bean's own list is not reordered. An empty list gives an
        // empty string.
        List<Integer> sorted = new ArrayList<>(days);
        Collections.sort(sorted);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            int from = sorted.get(i);
            // Advances i to the end of a run of consecutive days. A repeated day breaks the run,
            // so [1,1,2] gives "1,1-2".
            while (i + 1 < sorted.size() && sorted.get(i + 1) == sorted.get(i) + 1) {
                i++;
            }
            if (text.length() > 0) {
                text.append(",");
            }
            // For [5,1,2,3], the sorted list is [1,2,3,5]. From 1 the run reaches 3, giving "1-3";
            // then 5 stands alone, giving "1-3,5".
            text.append(from == sorted.get(i) ? "" + from : from + "-" + sorted.get(i));
        }
        return text.toString();
    }
}
