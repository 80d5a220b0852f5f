/*
 * Checks where the manifest's launcher activity sends the user at start-up. Both tests use
 * launchSplash, which asserts that the launcher is SplashActivity, runs it until it finishes and
 * returns the intent it started. That intent leads to LoginActivity when no token is stored and to
 * MainActivity once a "token" preference is written.
 */
package com.teltevex.pandaassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.data.SharedPrefs;

/**
 * Start-up routing from the manifest's launcher: login without a stored token, main screen with
 * one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestSupport {

    @Test
    public void withoutTokenSplashOpensTheLoginScreen() {
        Intent next = launchSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The screen is built from the splash's own intent, so it starts the way the app would
        // start it; the checks cover both input fields' types and the button's label.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.et_pwd_login_account) instanceof AutoEditTextView);
        assertTrue(login.findViewById(R.id.et_pwd_login_code) instanceof AutoEditTextView);
        assertEquals("登录", ((TextView) login.findViewById(R.id.bt_login)).getText().toString());
    }

    @Test
    public void withTokenSplashOpensTheMainScreen() {
        // Written before launchSplash, so it is already stored when the splash picks its next
        // screen.
        SharedPrefs.getInstance().putString("token", "stored-token");
        Intent next = launchSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Starts the launcher activity the manifest names and returns the screen it opens on leaving.
     */
    private Intent launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // This advances the main looper's clock by 100 ms and runs what falls due, so navigation
        // the splash posts with a delay of up to 100 ms has happened before isFinishing is
        // checked; a longer delay fails that assertion.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // The shadow removes the intent as it returns it; the result is null when the splash
        // started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }
}
