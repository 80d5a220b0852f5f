/*
 * Drives the forgot-password screen, reached from the login screen's link, against accounts
 * created fresh in the stub. The main test waits for the code button's countdown, fills in the
 * texted code and a new password, then logs in directly against the stub to check that only the
 * new password works. The other test checks that a malformed phone gets no code and that a wrong
 * code leaves the old password working.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.forgetpwd.ForgetPwdActivity;
import com.teltevex.pandaassistant.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 找回密码: the login screen's "forgot password" asks the stub for an SMS code and resets the
 * password with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest extends AccountTestSupport {

    private ForgetPwdActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_pwd));
        return openNext(login, ForgetPwdActivity.class);
    }

    @Test
    public void theTextedCodeResetsThePasswordForTheNextLogin() throws Exception {
        // A fresh approved account, so resetting its password affects no other test.
        String phone = newCompanyAccount();
        ForgetPwdActivity forget = open();
        type(forget.etEnterPhoneNum, phone);
        tap(forget.tvSendVerify);
        // The countdown text shows that the send request was answered, and the button stays
        // disabled while the countdown runs.
        waitFor(() -> forget.tvSendVerify.getText().toString().endsWith("s后重新获取"));
        assertFalse(forget.tvSendVerify.isEnabled());

        type(forget.etEnterVerifyCode, smsCode(phone));
        // With only the code typed the finish button is still disabled; it enables once the new
        // password is also filled in.
        assertFalse(forget.btFinish.isEnabled());
        type(forget.etEnterNewPwd, "n3wPassw0rd");
        assertTrue(forget.btFinish.isEnabled());
        tap(forget.btFinish);
        waitFor(forget::isFinishing);
        assertEquals("重置成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("ok", login(phone, "n3wPassw0rd"));
        assertEquals("账号或密码错误", login(phone, DEFAULT_PASSWORD));
    }

    @Test
    public void aBadPhoneSendsNothingAndAWrongCodeIsRefused() throws Exception {
        String phone = newCompanyAccount();
        ForgetPwdActivity forget = open();
        // Dropping the first digit leaves ten digits (13912345678 becomes 3912345678), which the
        // screen refuses with a toast, and the stub then holds no code for that number.
        type(forget.etEnterPhoneNum, phone.substring(1));
        tap(forget.tvSendVerify);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(smsCode(phone.substring(1)));

        type(forget.etEnterPhoneNum, phone);
        tap(forget.tvSendVerify);
        waitFor(() -> !forget.tvSendVerify.isEnabled());
        String code = smsCode(phone);
        // Picking between two constants always yields a code that differs from the texted one.
        type(forget.etEnterVerifyCode, code.equals("111111") ? "222222" : "111111");
        type(forget.etEnterNewPwd, "n3wPassw0rd");
        tap(forget.btFinish);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        // The refused reset leaves the default password valid.
        assertEquals("ok", login(phone, DEFAULT_PASSWORD));
    }
}
