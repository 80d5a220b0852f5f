package e.i.a.b.c.l.stocklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

/**
 * 合同库存信息列表
 */
public class ContractStockMonthViewHolder extends RecyclerView.ViewHolder {

    /**
     * 月份
     */
    public final TextView monthView;

    /**
     * 合同信息次数
     */
    public final TextView countView;

    /**
     * 界面组件绑定
     *
     * @param view 视图
     */
    public ContractStockMonthViewHolder(View view) {
        // Views are looked up once here and reused on every bind.
        super(view);
        monthView = view.findViewById(R.id.tv_year_month);
        countView = view.findViewById(R.id.tv_count_number);
    }

    /**
     * 界面数据绑定
     *
     * @param bean 合同库存列表信息
     */
    public void bind(ContractStockListBean bean) {
        monthView.setText(bean.getMonth());
        String count = bean.getCount();
        // An empty count clears countView; e.g. a count of "4" shows 共发起4次.
        if(!TextUtils.isEmpty(count)){
            countView.setText("共发起" + count + "次");
        } else {
            countView.setText("");
        }
    }
}
