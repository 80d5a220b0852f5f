package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down of the "send code" button: while it runs the button shows "Ns后重新获取" and cannot
 * be tapped; when it finishes its original label comes back and it can be tapped again.
 */
public class VerifyCodeTimer extends CountDownTimer {

    public final TextView textView;

    public final CharSequence originalText;

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
