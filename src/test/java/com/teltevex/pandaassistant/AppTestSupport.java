package com.teltevex.pandaassistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.data.AppData;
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
