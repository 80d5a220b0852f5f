/*
 * Exercises the personal-settings screen, which is reached from the header of the mine tab. An
 * avatar picked with pickImage is checked three ways: in the user info held in AppData, in the
 * stub's getUserInfo reply, and against the downloaded bytes. A nickname typed into the rename
 * dialog is checked on the screen, in the stub and in AppData, and again on a freshly opened
 * screen. An empty nickname must only raise a toast and leave both the label and the stub
 * unchanged.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.MineFragment;
import com.teltevex.pandaassistant.module.mine.personalsetting.PersonalSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.AppData;

/**
 * 个人设置: a new avatar and a new nickname, saved at the stub and shown again from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest extends AccountTestSupport {

    private static PersonalSettingActivity open(MainActivity main, MineFragment mine) {
        tap(mine.getView().findViewById(R.id.rl_setting_head_area));
        return openNext(main, PersonalSettingActivity.class);
    }

    /**
     * Depth-first search that returns the first EditText at or under the view, or null if there is
     * none. The instanceof test in the loop condition makes a non-group leaf end the loop at once.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void rename(PersonalSettingActivity setting, String nickname) {
        tap(setting.findViewById(R.id.rl_external_address));
        AlertDialog dialog = shownAlert();
        // The rename dialog's field is found by type rather than by id; if no EditText were found,
        // setText would throw here.
        input(dialog.getWindow().getDecorView()).setText(nickname);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aNewAvatarAndNicknameAreSavedAndShownAgain() throws Exception {
        loginAs(newCompanyAccount(), DEFAULT_PASSWORD);
        MainActivity main = startMain();
        MineFragment mine = MineTest.mine(main);
        PersonalSettingActivity setting = open(main, mine);

        byte[] avatar = pickImage(setting, R.id.tv_setting_name);
        // Waits until AppData holds a non-empty head image, which means the upload's result has
        // been applied.
        waitFor(() -> !AppData.getAppData().getUserInfo().getHeadImage().isEmpty());
        JsonObject user = api("usercenter/v1/user/getUserInfo", null).getAsJsonObject("data");
        assertEquals(user.get("headImage").getAsString(), AppData.getAppData().getUserInfo().getHeadImage());
        // A byte-for-byte match shows that the stored URL serves exactly the image that was
        // picked.
        assertArrayEquals(avatar, download(user.get("headImage").getAsString()));

        rename(setting, "小赵");
        waitFor(() -> "小赵".equals(setting.mExternalAddress.getText().toString()));
        assertEquals("小赵", api("usercenter/v1/user/getUserInfo", null).getAsJsonObject("data").get("nickname").getAsString());
        // AppData is checked separately from the label and the stub, because the cached user info
        // may update later than either.
        waitFor(() -> "小赵".equals(AppData.getAppData().getUserInfo().getNickname()));
        // Finishing the screen and opening it again proves the label is read back from the stored
        // user, not left over from the edit.
        setting.finish();
        assertEquals("小赵", open(main, mine).mExternalAddress.getText().toString());
    }

    @Test
    public void anEmptyNicknameIsNotSent() throws Exception {
        loginAs(newCompanyAccount(), DEFAULT_PASSWORD);
        MainActivity main = startMain();
        PersonalSettingActivity setting = open(main, MineTest.mine(main));
        String before = setting.mExternalAddress.getText().toString();
        rename(setting, "");
        assertEquals("没有填写对外称呼", ShadowToast.getTextOfLatestToast());
        assertEquals(before, setting.mExternalAddress.getText().toString());
        // The stub still holds the account's original nickname, so no update request was sent.
        assertEquals("赵敏", api("usercenter/v1/user/getUserInfo", null).getAsJsonObject("data").get("nickname").getAsString());
    }
}
