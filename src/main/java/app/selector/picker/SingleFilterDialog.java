/*
 * Shows a bottom dialog holding a single-choice list of coded items, with a title and a cancel
 * button. A tap on an item, or on cancel, reports an item plus the caller's tag to the registered
 * listener and then closes the dialog. Cancel reports a new item with code -1. The view and
 * adapter are built once in initView; later show calls only replace the adapter's data and the
 * title. The tag lives in a field set by the show methods and read by the click handlers.
 */
package app.selector.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;

import app.housekeeper.adapter.SingleFilterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class SingleFilterDialog extends Dialog {
    private RecyclerView filterList;
    private View contentView;
    private TextView cancelView;
    private TextView titleView;
    private SingleFilterAdapter adapter;

    private OnItemSelectListener listener;

    private int selectedTag;
    private List<BasicItemInfoEnumsBean> items;


    public SingleFilterDialog(Context context) {
        // This constructor leaves items null, so the list has no data until showWithItems supplies
        // it.
        super(context, R.style.bottomDialog);
        this.initView(context);
    }

    public SingleFilterDialog(Context context, List<BasicItemInfoEnumsBean> items, int themeResId) {
        super(context, themeResId);
        this.items = items;
        this.initView(context);
    }
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popwindow_sing_filter_bottom, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel_bottom);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        filterList = (RecyclerView) contentView.findViewById(R.id.single_filter_list);

        setContentView(contentView);

        // The adapter is created with whatever items holds at construction time; showWithItems
        // later replaces its data through setNewInstance.
        adapter = new SingleFilterAdapter(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        filterList.setLayoutManager(linearLayoutManager);
        filterList.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The listener must be registered through setPopWindowOnItemSelectListener before
                // any click, because it is read here without a check.
                listener.onItemSelected(selectedTag,adapter.getItem(position));
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is reported as an item with code -1, so the listener can tell it apart
                // from a real choice.
                BasicItemInfoEnumsBean basicItemInfoEnumsBean = new BasicItemInfoEnumsBean(-1,"取消");

                listener.onItemSelected(selectedTag,basicItemInfoEnumsBean );
                dismiss();
            }
        });
        // Read after setContentView, because a view inflated with a null root has no layout params
        // until it is attached to the window.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
    }
    public void toggleWithTitle(int tag,String text) {
        // Acts as a toggle: while shown, the call only dismisses, and the tag and text are
        // ignored.
        if (isShowing()) {
            dismiss();
        } else {
            selectedTag = tag;
            titleView.setText(text);
            show();
        }
    }

    public void showWithItems(int tag, String text,List<BasicItemInfoEnumsBean> itemInfoBeans,int position) {
        if (isShowing()) {
            dismiss();
        } else {
            selectedTag = tag;
            items = itemInfoBeans;
            titleView.setText(text);
            adapter.setNewInstance(items);
            // A negative or out-of-range position skips preselection, so -1 can be passed to show
            // the list with nothing marked.
            if (position>=0 && position<adapter.getItemCount()) {
                adapter.selectItem(position);
            }

            show();
        }
    }
    public interface OnItemSelectListener {
        /**
         * 选择对应的item
         */
        void onItemSelected(int tag, BasicItemInfoEnumsBean selectedItem);
    }

    public void setPopWindowOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
