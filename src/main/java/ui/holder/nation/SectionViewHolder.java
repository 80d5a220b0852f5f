/*
 * Holds a section header row in the nation list. The title TextView is looked up once when the
 * holder is created, and bindSection writes the NationBean's section name into it.
 */
package ui.holder.nation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;

import com.teltevex.pandaassistant.bean.NationBean;

/**
 * 用来显示民族被分割的字母
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public SectionViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.title);

    }

    public void bindSection(NationBean nationBean) {
        titleText.setText(nationBean.getSectionName());
    }
}
