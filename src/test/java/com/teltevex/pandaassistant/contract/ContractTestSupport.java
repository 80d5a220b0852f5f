package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.SharedPrefs;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Shared steps of the contract tests: the administrator of JZ0001 logged in (store 101 总店),
 * contracts saved at the stub's own endpoints under unique names, the screens opened as the app
 * opens them (and destroyed after each test), and the pickers and dialogs driven as a user would.
 */
public abstract class ContractTestSupport extends AppTestSupport {

    static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 100000));

    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws IOException {
        loginAs("13800000001", "a12345678");
        ShadowToast.reset();
    }

    /** The screens end as the system ends them, so the detail's pages can be shown again. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    static String unique(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    static String uniquePhone() {
        return String.format("137%08d", serial.incrementAndGet());
    }

    /** Calls the stub with the stored session: a JsonObject body as JSON, a String[] as form pairs. */
    static JsonObject api(String path, Object body) throws IOException {
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request.Builder request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/" + path)
                .header("token", prefs.getString("token"))
                .header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"))
                .header("actor", prefs.getString("actor"));
        if (body instanceof String[]) {
            FormBody.Builder form = new FormBody.Builder();
            String[] pairs = (String[]) body;
            for (int i = 0; i < pairs.length; i += 2) {
                form.add(pairs[i], pairs[i + 1]);
            }
            request.post(form.build());
        } else if (body != null) {
            request.post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json")));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** A contract as AddContractBean sends it: 月嫂 (type 3), housekeeper 9001, 2030. */
    static JsonObject contractBean(String customerName, String belreriaName) {
        JsonObject bean = new JsonObject();
        bean.addProperty("customerPhone", uniquePhone());
        bean.addProperty("customerName", customerName);
        bean.addProperty("type", 3);
        bean.addProperty("belreriaId", 9001);
        bean.addProperty("belreriaName", belreriaName);
        bean.addProperty("belreriaPhone", uniquePhone());
        bean.addProperty("customerServiceCharge", 3000);
        bean.addProperty("belreriaSalary", 8000);
        bean.addProperty("workDays", 26);
        bean.addProperty("startTime", "2030-01-01 00:00:00");
        bean.addProperty("endTime", "2030-12-31 00:00:00");
        return bean;
    }

    /** Saves the contract at the stub and returns its id. */
    static String save(JsonObject bean) throws IOException {
        assertTrue(api("gx-belreria/v1/contract/save", bean).get("success").getAsBoolean());
        JsonArray list = api("gx-belreria/v1/contract/findByCondition?pageNum=1&pageSize=20",
                new String[]{"name", bean.get("customerName").getAsString()}).getAsJsonObject("data").getAsJsonArray("list");
        return list.get(0).getAsJsonObject().get("id").getAsString();
    }

    static JsonObject stored(String id) throws IOException {
        return api("gx-belreria/v1/contract/findById", new String[]{"id", id});
    }

    /** The contract list, opened from the home tab's 合同管理 tile, with its first page shown. */
    ContractListActivity openList() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_resume_manager).performClick();
        ContractListActivity list = open(main, ContractListActivity.class);
        waitFor(() -> list.adapter.getData().size() > 0 || list.listEmptyView.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The detail of this contract, as a tap on its row of the list opens it, once loaded. */
    ContractDetailActivity openDetail(ContractListActivity list, String customerName) {
        View row = row(list.contractListView, R.id.tv_customer_name, "客户：" + customerName);
        row.performClick();
        ContractDetailActivity detail = open(list, ContractDetailActivity.class);
        waitFor(() -> detail.contractDetail != null && detail.contractFragment.signContractAdapter != null);
        draw();
        return detail;
    }

    /** Builds the screen that from started last, as the system would, and keeps it for closing. */
    <T extends Activity> T open(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the screen as the system ends a finished one. */
    void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
    }

    /** Lets the screen draw (frames run as the clock moves on). */
    static void draw() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row whose text view (id) shows this text, laid out; scrolls the list to find it. */
    static View row(RecyclerView list, int id, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            draw();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A tap, then the main looper runs (a bound view takes one tap per turn of the looper). */
    static void tap(View view) {
        view.performClick();
        draw();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static boolean shows(Activity activity, String text) {
        draw();
        return visibleTexts(activity).contains(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the confirm button of the dialog on screen. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        draw();
    }

    /** Turns the first wheel of the picker on screen to this row and confirms. */
    static void pickRow(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        turn(find(picker.getWindow().getDecorView(), NumberPicker.class, 0), row);
        picker.findViewById(R.id.tv_options2_sure).performClick();
    }

    /** Confirms the date picker on screen, its year moved on from the one it shows by this many. */
    static void pickDate(int yearsLater) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker years = find(picker.getWindow().getDecorView(), NumberPicker.class, 0);
        turn(years, years.getValue() + yearsLater);
        picker.findViewById(R.id.tv_options2_sure).performClick();
    }

    /** Turns the wheel as a fling does, telling its listener. */
    static void turn(NumberPicker wheel, int value) {
        try {
            Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            setValue.setAccessible(true);
            setValue.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The index-th view of this type under root, depth first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, int index) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return index < found.size() ? (T) found.get(index) : null;
    }

    private static void collect(View root, Class<?> type, List<View> found) {
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }
}
