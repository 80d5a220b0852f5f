/*
 * A drop-down menu under an anchor button with two entries, delete and re-edit. A tap closes the
 * popup and then reports option 1 or 2 to the listener. showDraftMenu shows delete alone. showMenu
 * shows re-edit, plus delete unless setSignedMode(true) was called before it. The listener must be
 * set before any entry can be tapped.
 */
package app.client.core.module.contract.check;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.ui.popup.OnPopItemSelectListener;

/**
 * 电子合同"更多"菜单：删除合同（1）、重新编辑（2，用同一模板重新生成）。
 * 草稿只能删除；已签署的合同不能删除，只能重新编辑。
 */
public class ContractMorePopup extends PopupWindow {
    public final Activity activity;
    public Button anchor;
    public TextView reEditView;
    public TextView deleteView;
    public OnPopItemSelectListener listener;
    /**
     * Read only by showMenu, so it must be set before the menu is shown to take effect.
     */
    public boolean signedMode;

    public ContractMorePopup(Activity activity, Button anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        // Inflated without a parent, since the popup window hosts the content itself.
        View content = LayoutInflater.from(activity).inflate(R.layout.popwindow_check_contract_more, null, false);
        reEditView = content.findViewById(R.id.tv_reedit_contract);
        deleteView = content.findViewById(R.id.tv_delete_contract);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable and outside-touchable, so the popup takes focus and a touch outside it can
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // These numbers are the option codes the listener receives: 1 means delete and 2 means
        // re-edit.
        deleteView.setOnClickListener(v -> select(1));
        reEditView.setOnClickListener(v -> select(2));
    }

    private void select(int option) {
        // The menu is closed before the listener runs, so whatever the listener opens is not
        // covered by it.
        dismiss();
        listener.onOptionSelected(option);
    }

    public void setPopWindowOnItemSelectListener(OnPopItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 已签署：隐藏删除
     */
    public void setSignedMode(boolean signed) {
        signedMode = signed;
    }

    /**
     * 草稿菜单：只有删除
     */
    public void showDraftMenu() {
        reEditView.setVisibility(View.GONE);
        deleteView.setVisibility(View.VISIBLE);
        showAsDropDown(anchor);
    }

    /**
     * 签署中/已签署菜单：重新编辑，未签署完成时还可删除
     */
    public void showMenu() {
        reEditView.setVisibility(View.VISIBLE);
        // In signed mode only re-edit remains; otherwise both entries show.
        deleteView.setVisibility(signedMode ? View.GONE : View.VISIBLE);
        showAsDropDown(anchor);
    }
}
