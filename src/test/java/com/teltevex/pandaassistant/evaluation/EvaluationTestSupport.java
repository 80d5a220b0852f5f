package com.teltevex.pandaassistant.evaluation;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Shared steps of the evaluation, interview and certificate tests: the administrator of JZ0001
 * logged in, housekeepers and comments made at the stub's own endpoints under unique names, and
 * the screens reached from the main screen.
 */
public abstract class EvaluationTestSupport extends AppTestSupport {

    @Before
    public void login() throws Exception {
        loginAdmin();
    }

    /** Saves a housekeeper (female, born 1985-06-15) as the add wizard does and returns its id. */
    static String newHousekeeper(String name, String phone) throws IOException {
        JsonObject housekeeper = new JsonObject();
        housekeeper.addProperty("name", name);
        housekeeper.addProperty("phone", phone);
        housekeeper.addProperty("idCard", "11010119850615" + phone.substring(7));
        housekeeper.addProperty("birthday", "1985-06-15 00:00:00");
        housekeeper.addProperty("gender", 2);
        housekeeper.addProperty("workType", "1");
        housekeeper.addProperty("headImg", "");
        JsonObject reply = api("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", housekeeper);
        return reply.getAsJsonObject("data").get("id").getAsString();
    }

    /** Saves a comment on the housekeeper: type 1 a teacher note, type 2 a customer evaluation. */
    static void newComment(String housekeeperId, int type, String text, String warnCodes) throws IOException {
        JsonObject comment = new JsonObject();
        comment.addProperty("refId", Integer.parseInt(housekeeperId));
        comment.addProperty("refType", 1);
        comment.addProperty("type", type);
        comment.addProperty("remarkContent", text);
        comment.addProperty("warnInfo", warnCodes);
        comment.addProperty("workSkill", 4);
        comment.addProperty("workAttitude", 5);
        comment.addProperty("responsibility", 3);
        comment.addProperty("moralStanding", 5);
        comment.addProperty("userName", type == 2 ? "" : "张老师");
        api("gx-belreria/v1/commentInfo/save", comment);
    }

    /** The comments of the housekeeper of one type, as the stub keeps them. */
    static int commentCount(String housekeeperId, int type) throws IOException {
        return api("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition?pageNum=1&pageSize=100&type=" + type
                + "&belreRiaId=" + housekeeperId, null).getAsJsonObject("data").get("total").getAsInt();
    }

    /** The main screen, its home tab once the door-pass state has arrived. */
    static HomeFragment homeTab(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("home") != null
                && ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).alveTixStatus != null);
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    /**
     * From the main screen: the housekeeper tab, the housekeeper's row, its detail, and the
     * comments button there.
     */
    static ActivityController<DomesticTalkActivity> openEvaluations(String name) {
        MainActivity main = startMain();
        DomesticFragment tab = showTab(main, R.id.ll_bottom_view_domestic, "domestic");
        waitFor(() -> row(tab.houseKeeperListView, name) != null);
        tap(row(tab.houseKeeperListView, name));
        HouseKeeperDetailActivity detail = openNext(main, HouseKeeperDetailActivity.class);
        waitFor(() -> detail.detail != null);
        tap(detail.findViewById(R.id.tv_bottom_comments_remarks));
        ActivityController<DomesticTalkActivity> talk = nextScreen(detail, DomesticTalkActivity.class);
        waitFor(() -> loaded(talk.get()));
        return talk;
    }

    /** Both sections have had their replies: rows or the empty hint. */
    static boolean loaded(DomesticTalkActivity talk) {
        return (talk.teacherTalkAdapter.getData().size() > 0 || talk.teacherEmptyLayout.getVisibility() == View.VISIBLE)
                && (talk.customerTalkAdapter.getData().size() > 0 || talk.customerEmptyLayout.getVisibility() == View.VISIBLE);
    }

    /** Waits until the loading indicator the last request showed is gone again. */
    static void awaitReply() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        draw();
    }
}
