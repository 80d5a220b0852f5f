/*
 * Drop-down menu anchored to a button. It offers an edit row and a delete row and reports the
 * tapped row to an OnPopItemSelectListener as code 1 or 2. Opening it through toggle dims the host
 * activity's window to alpha 0.9. The dismiss listener sets alpha back to 1, so both paths change
 * the same window attributes held in windowParams. A listener has to be set through
 * setPopWindowOnItemSelectListener before any row is tapped, because the click handlers call it
 * directly.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class CustomerPopup extends PopupWindow {

    // 触发按钮
    public Button anchorButton;

    public final Activity activity;

    public TextView editView;

    public TextView deleteView;

    public final WindowManager.LayoutParams windowParams;

    public OnPopItemSelectListener listener;

    public CustomerPopup(Context context, Button button) {
        super(context);

        anchorButton = button;
        // The context has to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        windowParams = activity.getWindow().getAttributes();

        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_customer_top, null);
        editView = contentView.findViewById(R.id.tv_edit);
        deleteView = contentView.findViewById(R.id.tv_delete);
        // 设置弹窗的View
        this.setContentView(contentView);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is 40 percent of the screen width in pixels, multiplied before dividing so integer
        // division loses less; a 1080 px screen gives 432 px.
        this.setWidth(dm.widthPixels * 40 / 100);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // PopupWindow背景设置置成全透明
        this.setBackgroundDrawable(null);
        // 设置弹窗可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);

        // PopupWindow消失时让背景由半透明变成不透明
        this.setOnDismissListener(() -> setBackgroundAlpha(1f));

        // 绑定点击事件
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is reported first and the popup dismissed after, so the dismiss
                // listener restores full window alpha once the selection is handled.
                listener.onOptionSelected(1);
                // 消失
                CustomerPopup.this.dismiss();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(2);
                // 消失
                CustomerPopup.this.dismiss();
            }
        });

    }

    /**
     * 设置屏幕背景透明度
     * @param bgAlpha
     */
    public final void setBackgroundAlpha(float bgAlpha) {
        //背景色透明度参数，1为完全不透明
        windowParams.alpha = bgAlpha;
        //背景设置为灰色
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(windowParams);
    }

    public void toggle() {
        if(this.isShowing()) {
            this.dismiss();
        } else {
            setBackgroundAlpha(0.9f);
            // An x offset equal to the anchor's width moves the popup's left edge to the anchor's
            // right edge, 3 px below the anchor.
            this.showAsDropDown(anchorButton, anchorButton.getWidth(), 3);
        }
    }

    public void setPopWindowOnItemSelectListener(OnPopItemSelectListener listener) {
        this.listener = listener;
    }

}
