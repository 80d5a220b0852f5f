/*
 * Shows a bottom dialog with a three-column grid of work types taken from AppData, where taps on
 * cells pass their positions to the adapter's selection. Confirm closes the dialog and hands the
 * adapter's selected items, as a SparseArray, to the WorkTypeSelectListener given at construction.
 * Cancel closes it without a callback. The grid and adapter are built once in initView, so the
 * type list is read only at construction.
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

import app.contract.WorkTypeAdapter;
import app.data.AppData;

import java.util.List;

public class WarningTypeDialog extends Dialog {

    private Context context;
    private WorkTypeAdapter adapter;
    private WorkTypeSelectListener listener;

    public WarningTypeDialog(Context context,WorkTypeSelectListener listener) {
        super(context, R.style.bottomDialog);
        this.listener = listener;
        this.initView(context);
    }

    public void initView(Context context) {
        // Must be assigned before initRecyclerView, which builds the layout manager and adapter
        // from this field.
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.add_talk_bottom_layout,null);
        RecyclerView workTypesView = (RecyclerView) contentView.findViewById(R.id.rv_wanning_type);
        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView sureView = (TextView) contentView.findViewById(R.id.tv_sure);

        this.initRecyclerView(workTypesView);
        setContentView(contentView);

        // The layout params exist only after setContentView attaches the view, which is why the
        // width is set after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);

        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确定
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener is called afterwards, with the
                // adapter's selection as it stands at confirm time.
                dismiss();
                SparseArray<WorkTypeItemBean> workTypeItemBeanSparseArray = adapter.getSelectedItems();
                listener.onWorkTypesSelected(workTypeItemBeanSparseArray);
            }
        });
    }


    private void initRecyclerView(RecyclerView workTypesView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        workTypesView.setLayoutManager(gridLayoutManager);

        // Work types are read once here, so types added to AppData later do not appear in this
        // dialog.
        List<WorkTypeItemBean> workTypeItemBeans = AppData.getAppData().getWorkTypes();
        adapter = new WorkTypeAdapter(context, workTypeItemBeans);
        workTypesView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (quickAdapter,view,position)->{
                    // Each tap hands the position to the adapter, which keeps the selection that
                    // confirm later reads through getSelectedItems.
                    adapter.selectItem(position);
                }
        );
    }

    /**
     * Shows the dialog when hidden and dismisses it when shown, keeping the grid selection between
     * openings.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
