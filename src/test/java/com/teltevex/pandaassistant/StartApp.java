package com.teltevex.pandaassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host from the manifest's launcher and prints the screen it reaches. With
 * -Daccount=... -Dpassword=... it logs in on the login screen first (-Dcompany=N picks the account's
 * N-th company when it has several, the first by default). Run by the README's start
 * command (not part of the test run: the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        String account = System.getProperty("account");
        if (screen instanceof LoginActivity && account != null) {
            ((AutoEditTextView) screen.findViewById(R.id.et_pwd_login_account)).getEditText().setText(account);
            ((AutoEditTextView) screen.findViewById(R.id.et_pwd_login_code)).getEditText().setText(System.getProperty("password", ""));
            screen.findViewById(R.id.bt_login).performClick();
            Activity from = screen;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || companyChoice() != null
                    || ShadowToast.getLatestToast() != null);
            AlertDialog choice = companyChoice();
            if (choice != null) {
                int company = Integer.getInteger("company", 0);
                System.out.println("Company chosen: " + choice.getListView().getAdapter().getItem(company));
                shadowOf(choice.getListView()).performItemClick(company);
                waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            screen = follow(screen);
        }
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + visibleTexts(screen));
    }

    /**
     * The login's list of the account's companies, while it shows.
     */
    private static AlertDialog companyChoice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null
                ? (AlertDialog) dialog : null;
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(type, intent).setup().get());
    }

    /**
     * Follows the screens each one opens until one stays.
     */
    private Activity follow(Activity screen) throws Exception {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor(() -> true);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? screen : open(next);
    }
}
