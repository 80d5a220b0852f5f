/*
 * An item adapter whose convert binds nothing, so each EmptyBean row shows only the given layout
 * as inflated.
 */
package app.talk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.pandaassistant.bean.EmptyBean;

public class EmptyAdapter extends BaseQuickAdapter<EmptyBean, BaseViewHolder> {
    public EmptyAdapter(int layoutId) {
        super(layoutId);
    }
    @Override
    public void convert(BaseViewHolder holder, EmptyBean bean) {

    }
}
