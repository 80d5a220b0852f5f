/*
 * Binds each WorkTypeItemBean to a CustomSwitchView row with the item's name as title and 是/否
 * switch labels. It sets the switch from the item's select flag and styles the label by state.
 * When the user flips a switch, the label style is updated. The registered
 * OnCheckedChangeListener, if any, then gets the new state and the item's position.
 */
package app.staff;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.widget.CustomSwitchView;

import java.util.List;

public class WorkTypeAdapter extends BaseQuickAdapter<WorkTypeItemBean, BaseViewHolder>  implements com.chad.library.adapter.base.module.LoadMoreModule {

    public Context context;
    public WorkTypeAdapter(Context context, List<WorkTypeItemBean> data) {
        super(R.layout.adapter_item_custom_switch_view_list, data);
        this.context = context;
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, WorkTypeItemBean item) {
        CustomSwitchView customSwitchView = helper.findView(R.id.custom_switch_view);
        customSwitchView.setTvTitle(item.getName());
        customSwitchView.setShowText(true);
        customSwitchView.setSwitchTextOn("是");
        customSwitchView.setSwitchTextOff("否");

        // Both branches set the checked state from the item; they differ only in the text style,
        // s_true when selected and s_false otherwise.
        if (item.isSelect()) {
            customSwitchView.setChecked(item.isSelect());
            customSwitchView.setSwitchTextAppearance(context, R.style.s_true);
        } else {
            customSwitchView.setChecked(item.isSelect());
            customSwitchView.setSwitchTextAppearance(context, R.style.s_false);
        }
        // The listener captures the item bound here and looks up its position only when the switch
        // fires, so the reported index is the item's place in the list at that moment.
        customSwitchView.setOnCheckedChangeListener( new CustomSwitchView.SwitchCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    customSwitchView.setSwitchTextAppearance(context, R.style.s_true);
                } else {
                    customSwitchView.setSwitchTextAppearance(context, R.style.s_false);
                }

                // The listener is optional; with none set, a flip only changes the label style.
                if (listener != null) {
                    listener.onItemChecked(isChecked, getItemPosition(item));
                }
            }
        });
    }

    /**
     * Set by the owner through setOnCheckedChangeListener and may stay null.
     */
    public OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener{
        void onItemChecked(boolean isChecked, int position);
    }
}
