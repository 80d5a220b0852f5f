/*
 * Builds a centered, full-width dialog that shows one applicant's certificate: name, birth date,
 * certificate number and header image. The constructor calls initView, which looks up the views
 * once, and showCertificate fills them from an item each time the dialog opens. Calling
 * showCertificate while the dialog is visible closes it instead, so the same call toggles the
 * dialog.
 */
package app.alvetix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AlveTixItemBean;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import lib.image.ImageLoader;

public class CertificateDialog extends Dialog {
    public Context context;
    public TextView nameView, birthdayView, certificateNoView;
    public RoundImageView headerView;
    public ImageView closeView;

    public CertificateDialog(Context context) {
        super(context, R.style.bottomDialog);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // With a null parent the root has no layout params until setContentView attaches it, which
        // is why the width is changed only after that call.
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_show_certificate, null);
        closeView = contentView.findViewById(R.id.close);
        nameView = contentView.findViewById(R.id.name);
        birthdayView = contentView.findViewById(R.id.birthday);
        headerView = contentView.findViewById(R.id.iv_header);
        certificateNoView = contentView.findViewById(R.id.certificate_no);
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is set to the full screen width in pixels so the dialog spans the display.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        // The dialog closes on the back key, on a tap outside it, or on the close view.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showCertificate(AlveTixItemBean data) {
        // When the dialog is already showing, the call only dismisses it and leaves every field as
        // it was.
        if (isShowing()) {
            dismiss();
        } else {
            nameView.setText(data.getName());
            if (!TextUtils.isEmpty(data.getBirthday())) {
                // Only the part before the first space is shown, so "1990-05-01 00:00:00" is
                // displayed as "1990-05-01". An empty or null birthday leaves the text the view
                // already had.
                birthdayView.setText(data.getBirthday().split(" ")[0]);
            }
            certificateNoView.setText("证书编号：" + data.getCertificateNumber());
            // The head image is loaded from its stored URL, without the resize the list adapter
            // applies.
            ImageLoader.getInstance().load(context, data.getHeadImg(), headerView, 8, R.drawable.img_photo_head_default);
            show();
        }
    }
}
