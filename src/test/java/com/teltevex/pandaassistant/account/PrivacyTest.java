/*
 * Checks that each legal link on the login screen opens the policy screen with the exact text the
 * stub serves. The expected strings are fetched from the stub first. shown then taps a link, waits
 * for text to appear and strips line breaks, and the expected side is stripped the same way before
 * comparing.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.policy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 用户协议 and 法律声明及隐私权政策, opened from the login screen's links.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest extends AccountTestSupport {

    private static String shown(LoginActivity login, int link) {
        tap(login.findViewById(link));
        PrivacyPolicyActivity policy = openNext(login, PrivacyPolicyActivity.class);
        // The text arrives after the screen opens, so an empty view means it is not loaded yet.
        waitFor(() -> policy.autoSplitTextView.getText().length() > 0);
        // The view breaks long lines itself.
        return policy.autoSplitTextView.getText().toString().replace("\n", "");
    }

    @Test
    public void eachLinkShowsTheTextTheStubServes() throws Exception {
        JsonObject texts = stub("gx-belreria/v1/userAgreementPolicy/findByCondition").getAsJsonObject("data");
        // The login screen is built directly without logging in, because the links only exist on
        // the logged-out screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(texts.get("userAgreement").getAsString().replace("\n", ""), shown(login, R.id.tv_user_agreement));
        assertEquals(texts.get("privacyPolicy").getAsString().replace("\n", ""), shown(login, R.id.tv_law_agreement));
    }
}
