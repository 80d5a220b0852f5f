/*
 * Bottom sheet dialog for choosing one work type from a three-column grid. The adapter starts with
 * no data, so setData has to supply the items before the dialog is useful. A tap reports that item
 * to the listener and closes the dialog. The tv_cancle view also closes it, but first reports a
 * bean built from a fixed label and -1, so a cancel through that view is reported too.
 */
package app.selector.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.ui.template.TemplateChooseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Description:选择工种
 */

public class WorkTypeDialog extends Dialog{

    public Context context;

    public WorkTypeDialog.OnWorkTypeSelectedListener listener;
    public TemplateChooseAdapter adapter;

    public WorkTypeDialog(Context context, WorkTypeDialog.OnWorkTypeSelectedListener listener) {
        super(context, R.style.bottomDialog);
        this.listener = listener;
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflated without a parent. Layout params exist only after setContentView, which is why
        // the width is set afterwards.
        View add_wanning_main = LayoutInflater.from(context).inflate(R.layout.add_multy_line_layout, null);

        RecyclerView recyclerView = add_wanning_main.findViewById(R.id.rv_wanning_type);
        TextView tv_sure = add_wanning_main.findViewById(R.id.tv_cancle);

        initRecycler(recyclerView);

        setContentView(add_wanning_main);

        ViewGroup.LayoutParams layoutParams = add_wanning_main.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        add_wanning_main.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener can tell this case apart by the bean built with -1. It is notified
                // before the dialog is dismissed.
                WorkTypeItemBean bean=new WorkTypeItemBean("取消",-1);
                listener.onSelected(bean);
                dismiss();

            }
        });

    }


    /**
     * 初始化列表
     */
    public final void initRecycler(RecyclerView recyclerView) {
        // 创建三列网格布局
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // 垂直方向
        manager.setOrientation(RecyclerView.VERTICAL);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(manager);
        // Null data leaves the grid empty until setData is called.
        adapter = new TemplateChooseAdapter(context,null);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // getItem returns the bean at the tapped position. It is reported before dismiss,
                // the reverse of AddTalkDialog's confirm order.
                listener.onSelected(adapter.getItem(position));
                dismiss();
            }
        });

    }

    /**
     * Replaces the adapter's list with the given one and redraws the grid. It can only be used
     * after construction, which creates the adapter.
     */
    public void setData(List<WorkTypeItemBean> list){
        adapter.setNewInstance(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Single-method callback used both for a tapped item and for the cancel bean.
     */
    public interface OnWorkTypeSelectedListener {
        void onSelected(WorkTypeItemBean values);
    }


}
