/*
 * Changes the password of a new company account by going through the mine tab, personal settings
 * and update password. open logs in, walks there, checks that the phone is shown and requests the
 * SMS code; submit types the code and the new password and taps finish. Success finishes the
 * screen and logs out, after which only the new password works. Short input or a wrong code keeps
 * the session and the old password.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.personalsetting.PersonalSettingActivity;
import com.teltevex.pandaassistant.module.mine.personalsetting.UpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.SharedPrefs;

/**
 * 修改密码 while logged in: with an SMS code to the user's phone; success logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest extends AccountTestSupport {

    /**
     * Kept as a field so a test can check logout on the same main screen that open started.
     */
    private MainActivity main;

    private UpdatePwdActivity open(String phone) throws Exception {
        loginAs(phone, DEFAULT_PASSWORD);
        main = startMain();
        tap(MineTest.mine(main).getView().findViewById(R.id.rl_setting_head_area));
        PersonalSettingActivity setting = openNext(main, PersonalSettingActivity.class);
        tap(setting.findViewById(R.id.rl_update_pwd));
        UpdatePwdActivity update = openNext(setting, UpdatePwdActivity.class);
        assertEquals(phone, update.mPhoneTv.getText().toString());
        tap(update.tvSendVerify);
        // The code request must have gone out before a test calls smsCode for this phone.
        waitFor(() -> !update.tvSendVerify.isEnabled());
        return update;
    }

    private static void submit(UpdatePwdActivity update, String code, String password) {
        type(update.mEnterVerifyCodeEt, code);
        type(update.mEnterNewPwdEt, password);
        tap(update.btFinish);
    }

    @Test
    public void theNewPasswordLogsInAfterwardsAndTheOldOneIsRefused() throws Exception {
        String phone = newCompanyAccount();
        UpdatePwdActivity update = open(phone);
        submit(update, smsCode(phone), "Chang3dPwd");
        waitFor(update::isFinishing);
        assertLoggedOut(main);
        assertEquals("ok", login(phone, "Chang3dPwd"));
        assertEquals("账号或密码错误", login(phone, DEFAULT_PASSWORD));
    }

    @Test
    public void aShortCodeOrPasswordIsStoppedAndAWrongCodeKeepsTheSession() throws Exception {
        String phone = newCompanyAccount();
        UpdatePwdActivity update = open(phone);
        String code = smsCode(phone);
        // Dropping the first character makes the code one digit short.
        submit(update, code.substring(1), "Chang3dPwd");
        assertEquals("验证码位数不对", ShadowToast.getTextOfLatestToast());
        submit(update, code, "short");
        assertEquals("密码不能小于8位", ShadowToast.getTextOfLatestToast());

        // Always differs from the sent code, whatever that code is.
        submit(update, code.equals("111111") ? "222222" : "111111", "Chang3dPwd");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        // A non-empty token in SharedPrefs shows the session survived the failed attempt.
        assertFalse(SharedPrefs.getInstance().getString("token").isEmpty());
        assertEquals("ok", login(phone, DEFAULT_PASSWORD));
    }
}
