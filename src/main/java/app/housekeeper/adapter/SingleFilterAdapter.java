/*
 * Lists single-choice filter entries by name and colours the selected one. selectItem moves the
 * selection and rebinds the list.
 */
package app.housekeeper.adapter;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;

import java.util.List;

public class SingleFilterAdapter extends BaseQuickAdapter<BasicItemInfoEnumsBean, BaseViewHolder> {

    /**
     * Changed only by selectItem, because binding does not record it. A bean already marked
     * selected in the supplied list is therefore not unmarked by the first selectItem call.
     */
    public int selectedIndex=-1;

    public SingleFilterAdapter(List<BasicItemInfoEnumsBean> data) {
        super( R.layout.adapter_single_filter, data);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder baseViewHolder, BasicItemInfoEnumsBean bean) {
        baseViewHolder.setText(R.id.tv_content, bean.getName());
        baseViewHolder.setTextColor(R.id.tv_content, bean.isSelect() ? ContextCompat.getColor(getContext(), R.color.color_0089ff) : ContextCompat.getColor(getContext(), R.color.color_333333));
    }

    /**
     * position must be within getData(); the previous index, if there is one, is unmarked first.
     */
    public void selectItem(int position){
        if (selectedIndex>=0){
            getData().get(selectedIndex).setSelect(false);
        }
        selectedIndex = position;
        getData().get(selectedIndex).setSelect(true);
        notifyDataSetChanged();
    }
}
