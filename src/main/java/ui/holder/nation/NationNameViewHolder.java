/*
 * Holds one name row of the nation list. It looks up the name TextView once at construction, and
 * bindName fills it from a NationName each time the row is bound.
 */
package ui.holder.nation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.NationBean;

/**
 * 用来显示民族名称
 */
public class NationNameViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;

    public NationNameViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_native_name);

    }

    public void bindName(NationBean.NationName nationName) {
        nameText.setText(nationName.getName());
    }
}
