/*
 * Bottom sheet dialog for choosing several work types from the list held in AppData. The
 * constructor builds the whole view at once. Taps on the three-column grid toggle selection in
 * WorkTypeSelectAdapter. Cancel only closes the dialog, while confirm closes it and hands the
 * adapter's selected items to the listener. setData preselects items, and toggle shows or hides
 * the dialog.
 */
package app.selector.picker;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.data.AppData;
import app.ui.customer.worktype.WorkTypeSelectAdapter;

import java.util.List;

/**
 * Description:工种多选
 */

public class AddTalkDialog extends Dialog{

    public Context context;

    public WorkTypeSelectListener listener;
    public WorkTypeSelectAdapter adapter;


    public AddTalkDialog(Context context,WorkTypeSelectListener listener) {
        super(context, R.style.bottomDialog);
        this.listener=listener;
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the root has no layout params until setContentView attaches
        // it.
        View add_wanning_main = LayoutInflater.from(context).inflate(R.layout.add_talk_bottom_layout, null);

        RecyclerView recyclerView = add_wanning_main.findViewById(R.id.rv_wanning_type);
        TextView tv_cancle = add_wanning_main.findViewById(R.id.tv_cancle);
        TextView tv_sure = add_wanning_main.findViewById(R.id.tv_sure);

        // The adapter is created here, before any click can reach the confirm handler that reads
        // its selection.
        initRecycler(recyclerView);

        setContentView(add_wanning_main);

        // Read only after setContentView, which gives the root its layout params. Setting the
        // width to the screen's pixel width makes the sheet span the full display.
        ViewGroup.LayoutParams layoutParams = add_wanning_main.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        add_wanning_main.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports getSelectedItems, so the listener runs while the
                // dialog is already closing.
                dismiss();
                listener.onWorkTypesSelected(adapter.getSelectedItems());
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
        // The grid is filled from AppData once, when the dialog is constructed.
        List<WorkTypeItemBean> list = AppData.getAppData().getWorkTypes();
        adapter = new WorkTypeSelectAdapter(context,list );
        recyclerView.setAdapter(adapter);
        // A tap only flips that position's selection. Nothing reaches the listener until confirm.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                        adapter.toggleSelection(position)
                );


    }

    /**
     * Hands the given sparse array to the adapter as its selection, so reopening can show earlier
     * choices. It can only be used after construction, which creates the adapter.
     */
    public void setData(SparseArray<WorkTypeItemBean> list){

        adapter.setSelectedItems(list);
    }

    /**
     * Switches between shown and hidden according to the current isShowing state.
     */
    public void toggle(){
        if (this.isShowing()){
            this.dismiss();
        }else {
            this.show();
        }

    }


}
