/*
 * Builds a certificate dialog entirely in code. show first closes any dialog this instance still
 * holds and starts a fresh, empty selection. It then stacks a title, a name field, a picture frame
 * and a row of buttons. The gallery callback replaces selectedMedias and the preview. Confirm
 * reads selectedMedias and the name field at the moment of the tap, so the caller always gets the
 * latest pick. One instance keeps one dialog at a time in the dialog field.
 */
package app.assistant.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;
import app.util.ImageEngineProvider;

/**
 * Certificate dialog: a name field and a picture. Tapping the picture opens the gallery (one
 * image). 删除 (only for an existing certificate, that is with a url) closes the dialog and calls
 * onDelete; the confirm button hands over the newly picked images (empty when the picture was not
 * changed) and the name, and leaves the dialog open until the caller dismisses it.
 */
public class InputDialog {

    /**
     * Implemented by the caller. onDelete runs after the dialog is closed, while onConfirm runs
     * with the dialog still showing.
     */
    public interface InputDialogCallback {
        void onDelete();

        void onConfirm(List<LocalMedia> medias, String name);
    }

    /**
     * Holds the dialog currently or last shown; it is null until the first show, and dismiss
     * checks for that.
     */
    public Dialog dialog;

    /**
     * Images from the latest gallery pick. It stays empty when the user never picks, which is how
     * onConfirm tells an unchanged picture apart.
     */
    public List<LocalMedia> selectedMedias = new ArrayList<>();

    /**
     * @param title       dialog title
     * @param hint        hint of the name field
     * @param confirmText label of the confirm button
     * @param name        current name, "" for a new certificate
     * @param url         current picture address, "" for a new certificate
     * @param cancelable  whether back or a tap outside closes the dialog
     */
    public void show(final Activity activity, String title, String hint, String confirmText, String name,
                     final String url, boolean cancelable, final InputDialogCallback callback) {
        // Closes a dialog left over from an earlier show on the same instance before a new one
        // replaces the dialog field.
        dismiss();
        // A new list rather than clear(), so a list already handed to an earlier onConfirm is left
        // as it was.
        selectedMedias = new ArrayList<>();
        // Sizes are given in dp and converted to pixels for this screen's density; the picture
        // frame is a square 100 dp wide.
        int padding = DensityUtils.dp2px(activity, 16);
        int imageSize = DensityUtils.dp2px(activity, 100);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText nameEt = new EditText(activity);
        nameEt.setHint(hint);
        nameEt.setSingleLine(true);
        // A null or empty name leaves the field blank so its hint shows. Otherwise the cursor is
        // put after the last character.
        if (!TextUtils.isEmpty(name)) {
            nameEt.setText(name);
            nameEt.setSelection(name.length());
        }
        root.addView(nameEt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout imageFrame = new FrameLayout(activity);
        imageFrame.setBackgroundColor(Color.parseColor("#F5F6FA"));
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageFrame.addView(imageView, new FrameLayout.LayoutParams(imageSize, imageSize));
        final TextView addHint = new TextView(activity);
        addHint.setText("+ 选择图片");
        addHint.setTextColor(Color.parseColor("#999999"));
        addHint.setGravity(Gravity.CENTER);
        // The hint is laid over the image in the same square frame; hiding it reveals the picture
        // underneath.
        imageFrame.addView(addHint, new FrameLayout.LayoutParams(imageSize, imageSize));
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        frameParams.topMargin = padding;
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(imageFrame, frameParams);
        // An existing certificate shows its stored picture at once and drops the hint.
        if (!TextUtils.isEmpty(url)) {
            addHint.setVisibility(TextView.GONE);
            Glide.with(activity).load(url).centerCrop().into(imageView);
        }
        // The whole frame is the tap target. The gallery allows one image, offers the camera, and
        // compresses the result.
        imageFrame.setOnClickListener(v -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result keeps the previous selection and preview
                        // unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Copies the result, so selectedMedias does not depend on the list the
                        // picker passed in.
                        selectedMedias = new ArrayList<>(result);
                        LocalMedia media = result.get(0);
                        // The preview uses the compressed file when compression produced one, and
                        // the original path otherwise.
                        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        addHint.setVisibility(TextView.GONE);
                        Glide.with(activity).load(path).centerCrop().into(imageView);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = padding;
        root.addView(buttons, buttonsParams);

        // Only an existing certificate, one with a non-empty url, gets a delete button; it is
        // placed first, left of cancel.
        if (!TextUtils.isEmpty(url)) {
            Button deleteBtn = new Button(activity);
            deleteBtn.setText("删除");
            deleteBtn.setOnClickListener(v -> {
                // The dialog is closed before onDelete runs, so the callback never sees it still
                // open.
                dismiss();
                callback.onDelete();
            });
            buttons.addView(deleteBtn);
        }
        Button cancelBtn = new Button(activity);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(v -> dismiss());
        buttons.addView(cancelBtn);

        Button confirmBtn = new Button(activity);
        confirmBtn.setText(confirmText);
        // The name is trimmed, and the dialog stays open; the caller must call dismiss, for
        // example after a successful upload.
        confirmBtn.setOnClickListener(v -> callback.onConfirm(selectedMedias, nameEt.getText().toString().trim()));
        buttons.addView(confirmBtn);

        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The width is set after show and only when a window exists: 85% of the screen width, so a
        // 1080 px screen gives 918 px, with the height following the content.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Does nothing when no dialog was ever built or it is already closed, so it can be called any
     * number of times.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
