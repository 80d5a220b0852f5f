/*
 * Popup menu with edit and delete options, opened beside an anchor button. toggle shows or hides
 * it, dimming the host window while it is open, and the dismiss listener restores full opacity
 * whatever closed the popup. Tapping an option reports 1 for edit or 2 for delete to the listener
 * set through setPopWindowOnItemSelectListener, then dismisses. That listener must be set before
 * the popup is shown, because the click handlers call it without a check.
 */
package app.contract.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.ui.popup.OnPopItemSelectListener;

public class ContractOperationPopup extends PopupWindow {
    public TextView editView;
    public TextView deleteView;
    public final Activity activity;
    // 默认popupwindow关联的view
    public Button mAnchorBtn;
    public final WindowManager.LayoutParams lp;
    public OnPopItemSelectListener listener;

    public ContractOperationPopup(Context context, Button mAnchorBtn) {
        super(context);
        this.mAnchorBtn = mAnchorBtn;
        // The context must be an Activity or this cast throws ClassCastException.
        this.activity = (Activity) context;
        // The window's attributes are captured once here and changed in place by setWindowAlpha.
        lp = activity.getWindow().getAttributes();
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popwindow_contract_detail_top, null, false);
        editView = popupWindow_view.findViewById(R.id.tv_edit);
        deleteView = popupWindow_view.findViewById(R.id.tv_delete);

        setContentView(popupWindow_view);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // 设置宽与高
        this.setWidth(outMetrics.widthPixels * 40 / 100);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setFocusable(true);//可点击
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it, which
        // then triggers the alpha restore.
        this.setOutsideTouchable(true);//可外部点击
        // 关闭恢复透明度
        this.setOnDismissListener(() -> setWindowAlpha(1));
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(1);
                dismiss();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(2);
                dismiss();
            }
        });
        // With clipping disabled the popup may extend past the screen edges instead of being
        // pushed back inside.
        this.setClippingEnabled(false);

    }
    public final void setWindowAlpha(float alpha) {
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added before the attributes are applied, so the new alpha takes
        // effect together with the dim flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    public void toggle() {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            setWindowAlpha(0.9f);
            // An x offset equal to the anchor's width puts the popup's left edge at the anchor's
            // right edge, 3 px below it.
            this.showAsDropDown(mAnchorBtn, mAnchorBtn.getWidth(), 3);
        }
    }
    /**
     * 设置弹出item的监听器
     */
    public void setPopWindowOnItemSelectListener(OnPopItemSelectListener listener) {
        this.listener = listener;
    }
}
