/*
 * Logs in on the login screen against the stub and checks what the login stores. An account in one
 * company is taken straight to the main screen. An account in several companies is first asked to
 * choose one. Repeated wrong passwords lock the button out for five minutes. The main screen then
 * loads start-up data and switches tabs. typeLogin builds the screen and fills both fields,
 * tapLogin checks the button and clicks it, and assertShown checks that only one fragment is
 * visible.
 */
package com.teltevex.pandaassistant.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.data.AppData;
import app.data.SharedPrefs;

/**
 * Logging in on the login screen against the stub, and the main screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * With a single company no chooser appears, so openNext finds the main screen directly; the
     * stored token, company code, role, names, branch, channel and phone are then read back from
     * SharedPrefs.
     */
    @Test
    public void oneCompanyLogsInStraightToTheMainScreen() {
        LoginActivity login = typeLogin("13800000002", "a12345678");
        tapLogin(login);
        openNext(login, MainActivity.class);

        SharedPrefs prefs = SharedPrefs.getInstance();
        assertTrue(prefs.getString("token").length() > 0);
        assertEquals("JZ0001", prefs.getString("organ"));
        assertEquals("2", prefs.getString("actor"));
        assertEquals("安家家政朝阳店", prefs.getString("organ_name"));
        assertEquals("102", prefs.getString("organ_branch"));
        assertEquals("app", prefs.getString("organ_channel"));
        assertEquals("13800000002", prefs.getString("user_phone"));
        assertTrue(login.isFinishing());
    }

    /**
     * An account in two companies gets a list dialog; the entries come in the stub's order, and
     * the stored values must be the chosen entry's, not the first one's.
     */
    @Test
    public void severalCompaniesAskWhichAndStoreTheChosenOne() {
        LoginActivity login = typeLogin("13800000001", "a12345678");
        tapLogin(login);
        // The latest dialog may be null or some other dialog until the reply arrives, so the wait
        // checks both its type and that it carries a list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("安家家政总店", choices.getAdapter().getItem(0));
        assertEquals("好帮手家政总店", choices.getAdapter().getItem(1));

        // performItemClick(1) chooses the second entry, which is why the second company's code,
        // role and branch are expected.
        shadowOf(choices).performItemClick(1);
        openNext(login, MainActivity.class);
        assertEquals("JZ0002", SharedPrefs.getInstance().getString("organ"));
        assertEquals("7", SharedPrefs.getInstance().getString("actor"));
        assertEquals("好帮手家政总店", SharedPrefs.getInstance().getString("organ_name"));
        assertEquals("201", SharedPrefs.getInstance().getString("organ_branch"));
    }

    /**
     * Five wrong attempts each reach the stub and show its error; the sixth is refused locally
     * with the lockout string, and a tap after five idle minutes is sent again.
     */
    @Test
    public void wrongPasswordIsRefusedAndTheSixthTapIsLockedForFiveMinutes() {
        LoginActivity login = typeLogin("13800000002", "wrong-password");
        for (int tap = 1; tap <= 5; tap++) {
            // Every attempt shows the same text, so the toast is reset first; otherwise the wait
            // would pass on the previous attempt's toast.
            ShadowToast.reset();
            tapLogin(login);
            waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Failed logins leave the token empty and start no activity.
        assertEquals("", SharedPrefs.getInstance().getString("token"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // tapLogin still asserts the button is enabled and labelled normally, so the lock shows a
        // toast rather than disabling the button; the toast is checked without a wait.
        tapLogin(login);
        String locked = login.getString(R.string.too_many_wrong_passwords);
        assertEquals(locked, ShadowToast.getTextOfLatestToast());
        // Half a second of looper time later the toast is unchanged, so no late server reply
        // replaced the lockout message.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(locked, ShadowToast.getTextOfLatestToast());

        // Once the five minutes have run out, a tap sends the login again.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // Reset again so the wait can pass only on a toast from this fresh request.
        ShadowToast.reset();
        tapLogin(login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The start-up data comes from the stub into AppData; user info arrives on its own later,
     * hence the wait before reading the name.
     */
    @Test
    public void mainScreenLoadsTheStartUpDataAndSwitchesTabs() throws Exception {
        loginAs("13800000001", "a12345678");
        MainActivity main = startMain();
        AppData data = AppData.getAppData();
        assertEquals("保姆", data.getWorkTypes().get(0).getName());
        assertEquals("待跟进", data.getAddBaseInfoEnums().getStatusEnum().get(0).getName());
        // The getters return Integer, so boxed values are compared.
        assertEquals(Integer.valueOf(1), data.getUserPermissions().getIsAdmin());
        assertEquals(Integer.valueOf(1), data.getUserPermissions().getIsHeadquarters());
        waitFor(() -> data.getUserInfo() != null);
        assertEquals("王芳", data.getUserInfo().getName());

        // Home is shown first, then each bottom button is tapped in turn and must show exactly its
        // own fragment.
        assertShown(main, HomeFragment.class);
        main.findViewById(R.id.ll_bottom_view_customer).performClick();
        assertShown(main, CustomerFragment.class);
        main.findViewById(R.id.ll_bottom_view_domestic).performClick();
        assertShown(main, DomesticFragment.class);
        main.findViewById(R.id.ll_bottom_view_mine).performClick();
        assertShown(main, MineFragment.class);
        main.findViewById(R.id.ll_bottom_view_home).performClick();
        assertShown(main, HomeFragment.class);
    }

    /**
     * assertShown first waits until a fragment of the class is visible, then requires every
     * fragment in the manager to be visible exactly when it is of that class, naming the failing
     * fragment in the message.
     */
    private static void assertShown(MainActivity main, Class<?> fragment) {
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible()));
        main.getSupportFragmentManager().getFragments().forEach(f ->
                assertEquals(f.getClass().getSimpleName(), fragment.isInstance(f), f.isVisible()));
    }

    /**
     * setup() takes the activity through its start-up lifecycle so its views exist;
     * AutoEditTextView wraps the EditText that receives the text.
     */
    private static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AutoEditTextView) login.findViewById(R.id.et_pwd_login_account)).getEditText().setText(account);
        ((AutoEditTextView) login.findViewById(R.id.et_pwd_login_code)).getEditText().setText(password);
        return login;
    }

    /**
     * The checks on the enabled state and label run before every click, including the locked sixth
     * tap.
     */
    private static void tapLogin(LoginActivity login) {
        View button = login.findViewById(R.id.bt_login);
        assertTrue(button.isEnabled());
        assertEquals("登录", ((TextView) button).getText().toString());
        waitFor(() -> true);
        button.performClick();
    }
}
