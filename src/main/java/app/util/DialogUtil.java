package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.teltevex.pandaassistant.bean.OrganListData;

import java.util.List;

/**
 * Common dialogs: confirm, two-button, text input and store choice. The boolean argument is
 * whether the dialog may be cancelled with back or a tap outside; a cancel counts as onCancel.
 */
public class DialogUtil {

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    public interface InputDialogListener {
        void onConfirm(String input);

        void onCancel();
    }

    public interface OrganSelectCallback {
        void onOrganSelected(OrganListData data);
    }

    /**
     * Title, optional message, "取消" and a confirm button labelled confirmText.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                boolean cancelable, final ConfirmCallback callback) {
        return showDialog(context, title, message, "取消", confirmText, cancelable, callback);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, String confirmText,
                                          boolean cancelable, ConfirmCallback callback) {
        return showConfirmDialog(context, title, message, confirmText, cancelable, callback);
    }

    /**
     * Title, optional message and two buttons with the given labels.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setCancelable(cancelable);
        builder.setNegativeButton(cancelText, (dialog, which) -> callback.onCancel());
        builder.setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm());
        builder.setOnCancelListener(dialog -> callback.onCancel());
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * One-line text input with a hint. The confirm button hands over the trimmed text.
     */
    public static AlertDialog showInputDialog(Context context, String title, String hint, String confirmText,
                                              boolean cancelable, final InputDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        FrameLayout container = new FrameLayout(context);
        int padding = DensityUtils.dp2px(context, 20);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(container);
        builder.setCancelable(cancelable);
        builder.setNegativeButton("取消", (dialog, which) -> listener.onCancel());
        builder.setPositiveButton(confirmText,
                (dialog, which) -> listener.onConfirm(editText.getText().toString().trim()));
        builder.setOnCancelListener(dialog -> listener.onCancel());
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Lists the organs by name; a tap hands the chosen one over and closes the list.
     */
    public static AlertDialog showOrganDialog(Context context, final List<OrganListData> list,
                                              final OrganSelectCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("请选择门店")
                .setItems(names(list), (d, which) -> callback.onOrganSelected(list.get(which)))
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Lists the stores by name with the one whose branch equals defaultBranch checked; a tap hands
     * the chosen one over and closes the list.
     */
    public static AlertDialog showStoreSelectDialog(Context context, final List<OrganListData> list,
                                                    String defaultBranch, final OrganSelectCallback callback) {
        int checked = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(defaultBranch) && defaultBranch.equals(list.get(i).getBranch())) {
                checked = i;
                break;
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("切换门店")
                .setSingleChoiceItems(names(list), checked, (d, which) -> {
                    d.dismiss();
                    callback.onOrganSelected(list.get(which));
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }

    private static String[] names(List<OrganListData> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }
}
