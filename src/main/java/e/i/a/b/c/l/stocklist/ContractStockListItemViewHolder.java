/*
 * Holds the three text views of one stock history row and fills them from a
 * ContractStockListItemBean: the creation time, a combined user-and-explanation line, and a signed
 * amount. The views are looked up once in the constructor. bind then only sets text, so it can run
 * many times as rows are recycled.
 */
package e.i.a.b.c.l.stocklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractStockListItemBean;

/**
 * 合同库存信息列表
 */
public class ContractStockListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * 时间
     */
    public final TextView timeView;

    /**
     * 公司
     */
    public final TextView companyView;

    /**
     * 收支数量
     */
    public final TextView chargeView;
    /**
     * 界面组件绑定
     *
     * @param view 视图
     */
    public ContractStockListItemViewHolder(View view) {
        super(view);
        timeView = view.findViewById(R.id.tv_time);
        companyView = view.findViewById(R.id.tv_company);
        chargeView = view.findViewById(R.id.tv_charge_number);

    }

    /**
     * 界面数据绑定
     *
     * @param bean 合同库存列表项
     */
    public void bind(ContractStockListItemBean bean) {
        timeView.setText(bean.getCreateTime());

        String createUserName  =  bean.getCreateUserName();
        String explain = bean.getExplain();
        // Company text is set only when both parts are non-empty; otherwise the view is
        // cleared.
        if(!TextUtils.isEmpty(createUserName) && !TextUtils.isEmpty(explain)){
            // The two strings are joined with no separator between them.
            companyView.setText(createUserName + explain);
        }else{
            companyView.setText("");
        }

        // Positive amounts get an explicit plus sign, while zero and negative amounts print as
        // they are; e.g. 5 shows +5, 0 shows 0 and -3 shows -3.
        if(bean.getAmount() > 0){
            chargeView.setText("+" + bean.getAmount());
        }else{
            chargeView.setText(bean.getAmount() + "");
        }
    }
}
