/*
 * Checks the update prompt the main screen shows after asking the stub for the latest version.
 * publish sets the stub's latest version relative to the installed versionCode. updateDialog logs
 * in, opens the main screen, checks the prompt's title, taps update and checks the VIEW intent for
 * the download URL. An optional update closes and can be cancelled; a forced one stays open, can't
 * be cancelled and hides its negative button. After each test the installed version is published
 * again.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 版本更新: the main screen asks the stub for the latest version and offers a newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionTest extends AccountTestSupport {

    private static long installed() throws Exception {
        // Reads the installed versionCode as a long through PackageInfoCompat; the tests offer
        // installed()+1 as the newer version.
        return PackageInfoCompat.getLongVersionCode(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0));
    }

    private static void publish(long versionCode, int isForce) throws Exception {
        // The name and URL are built from the code, so code 5 gives "2.0.5" and ".../v5.apk",
        // which are the values updateDialog expects.
        stub("stub/appVersion/publish", "versionCode", String.valueOf(versionCode), "versionName", "2.0." + versionCode,
                "isForce", String.valueOf(isForce), "content", "修复已知问题",
                "downloadUrl", "https://portal.example/download/v" + versionCode + ".apk");
    }

    /** The stub's latest version is the installed one again. */
    @After
    public void republishInstalled() throws Exception {
        // Without this, a newer version published by one test would stay in the stub and prompt
        // the next test.
        publish(installed(), 0);
    }

    private static AlertDialog updateDialog() throws Exception {
        loginAs("13800000002", "a12345678");
        MainActivity main = startMain();
        AlertDialog dialog = shownAlert();
        assertEquals("发现新版本 2.0." + (installed() + 1), shadowOf(dialog).getTitle().toString());
        // The positive button is tapped before returning, so each caller can check whether the
        // dialog stays open afterwards.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://portal.example/download/v" + (installed() + 1) + ".apk", download.getDataString());
        return dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBePutOff() throws Exception {
        publish(installed() + 1, 0);
        AlertDialog dialog = updateDialog();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void aForcedVersionCannotBeClosed() throws Exception {
        publish(installed() + 1, 1);
        AlertDialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void theInstalledVersionShowsNothing() throws Exception {
        publish(installed(), 1);
        loginAs("13800000002", "a12345678");
        startMain();
        // Waiting for all replies means any prompt would already be showing; a ProgressDialog is
        // accepted as the latest dialog.
        waitForReplies();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || dialog instanceof ProgressDialog);
    }
}
