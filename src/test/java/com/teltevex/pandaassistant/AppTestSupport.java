package com.teltevex.pandaassistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.assistant.core.utils.ClickGuard;
import app.data.AppData;
import butterknife.internal.DebouncingOnClickListener;
import app.data.SharedPrefs;
import stubserver.StubServer;

/**
 * What the app's tests share: a fresh app state for each test, the stub server, and waiting for
 * the replies that reach the main thread.
 */
public abstract class AppTestSupport {

    @Before
    public void resetAppState() throws Exception {
        StubServer.ensureRunning();
        SharedPrefs.instance = null;
        AppData.getAppData().setUserInfo(null);
        AppData.getAppData().setUserPermissions(null);
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // ButterKnife's debouncer stays closed after a tap until the looper runs again, which a
        // test that ended right after a tap never did.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        // The app's and the photo picker's tap guards remember the last tap's time, while each
        // test's clock starts again.
        for (Class<?> guard : new Class<?>[]{ClickGuard.class, DoubleUtils.class}) {
            Field lastClick = guard.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, Long.MIN_VALUE / 2);
        }
    }

    /**
     * Runs the main looper until the condition holds; the server's replies arrive meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /**
     * Logs the account in at the stub and stores the session as the login screen does, with the
     * first company of the account.
     */
    public static void loginAs(String account, String password) throws IOException {
        Request request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/usercenter/v1/account/login")
                .post(new FormBody.Builder().add("account", account).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject organ = new Gson().fromJson(response.body().string(), JsonObject.class)
                    .getAsJsonArray("data").get(0).getAsJsonObject();
            SharedPrefs prefs = SharedPrefs.getInstance();
            prefs.putString("token", organ.get("token").getAsString());
            prefs.putString("actor", organ.get("actor").getAsString());
            prefs.putString("organ", organ.get("organ").getAsString());
            prefs.putStringPersisted("organ_name", organ.get("name").getAsString());
            prefs.putString("organ_branch", organ.get("branch").getAsString());
            prefs.putString("organ_channel", organ.get("channel").getAsString());
            prefs.putString("user_phone", account);
        }
    }

    /**
     * The main screen of a logged-in account, once its start-up data has arrived.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppData.getAppData().getUserPermissions() != null
                && AppData.getAppData().getWorkTypes() != null
                && AppData.getAppData().getAddBaseInfoEnums() != null);
        return main;
    }

    /**
     * Opens the screen that the given one started last, as the system would.
     */
    public static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The texts shown on the screen, in layout order, one per line.
     */
    public static String visibleTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                texts.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
