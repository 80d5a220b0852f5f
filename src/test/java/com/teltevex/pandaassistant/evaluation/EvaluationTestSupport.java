package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.assistant.core.utils.ClickGuard;
import butterknife.internal.DebouncingOnClickListener;
import app.data.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Shared steps of the evaluation, interview and certificate tests: the administrator of JZ0001
 * logged in, housekeepers and comments made at the stub's own endpoints under unique names, the
 * screens reached from the main screen, and a WeChat API that records what it is handed.
 */
public abstract class EvaluationTestSupport extends AppTestSupport {

    static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void login() throws Exception {
        allowClicks();
        loginAs("13800000001", "a12345678");
    }

    static String uniqueName(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    static String uniquePhone() {
        return String.format("137%08d", serial.incrementAndGet());
    }

    /** Calls the stub with the stored session; a body goes as JSON, as the app's postBody sends it. */
    static JsonObject api(String path, Object body) throws IOException {
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request.Builder request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/" + path)
                .header("token", prefs.getString("token"))
                .header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"))
                .header("actor", prefs.getString("actor"));
        if (body != null) {
            request.post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json")));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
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
        tap(main.findViewById(R.id.ll_bottom_view_domestic));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("domestic") != null);
        DomesticFragment tab = (DomesticFragment) main.getSupportFragmentManager().findFragmentByTag("domestic");
        waitFor(() -> row(tab.houseKeeperListView, name) != null);
        tap(row(tab.houseKeeperListView, name));
        HouseKeeperDetailActivity detail = openNext(main, HouseKeeperDetailActivity.class);
        waitFor(() -> detail.detail != null);
        tap(detail.findViewById(R.id.tv_bottom_comments_remarks));
        ActivityController<DomesticTalkActivity> talk = open(detail, DomesticTalkActivity.class);
        waitFor(() -> loaded(talk.get()));
        return talk;
    }

    /** Builds the screen that the given one started last, keeping its controller. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /**
     * Lets taps through the app's double-tap guards, whose state outlives a test: ButterKnife's
     * (re-enabled by a task a test may leave queued) and ClickGuard's (its clock restarts per test).
     */
    static void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000);
    }

    /** Taps the view and lets the tap's own queued work run, as between two real taps. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both sections have had their replies: rows or the empty hint. */
    static boolean loaded(DomesticTalkActivity talk) {
        return (talk.teacherTalkAdapter.getData().size() > 0 || talk.teacherEmptyLayout.getVisibility() == View.VISIBLE)
                && (talk.customerTalkAdapter.getData().size() > 0 || talk.customerEmptyLayout.getVisibility() == View.VISIBLE);
    }

    /** Lets the screens draw (frames run as the clock moves on). */
    static void draw() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The laid-out row of the list that shows this text somewhere; null when none does. */
    static View row(RecyclerView list, String text) {
        draw();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        draw();
        return visibleTexts(activity).contains(text);
    }

    /** Presses the positive button of the confirm dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits until the loading indicator the last request showed is gone again. */
    static void awaitReply() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        draw();
    }

    /** A WeChat API standing where the real one would reach the WeChat app: it keeps each request. */
    static IWXAPI recordingWxApi(List<BaseReq> sent) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
        });
    }
}
