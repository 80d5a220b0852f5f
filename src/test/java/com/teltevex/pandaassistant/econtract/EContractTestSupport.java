package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.SharedPrefs;
import butterknife.internal.DebouncingOnClickListener;
import com.assistant.app.net.http.HttpClient;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Shared steps of the electronic-contract tests: the administrator logged in (company JZ0001,
 * certified, store 101; or JZ0002, not certified and without balance), contracts made at the
 * stub's own endpoint, the way from the main screen to a contract's detail, and the stub's paths
 * that the outside web pages would call.
 */
public abstract class EContractTestSupport extends AppTestSupport {

    static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void login() throws Exception {
        loginAs("13800000001", "a12345678");
        // ButterKnife's click guard is re-enabled by a message that a test ending right after a
        // tap never runs.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Destroys the screens a test opened. The contract detail's tab (ContractFragment.getInstance)
     * is one fragment for the whole process: left added to a live screen, the next test's detail
     * would show and use that old screen's copy.
     */
    @After
    public void closeScreens() throws Exception {
        // Replies still on their way are delivered while their screens live, not in the next test.
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        draw();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        opened.clear();
    }

    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows the screen for this intent, to be destroyed after the test. */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the given one started last, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return build(expected, next);
    }

    /** Acts for another company of the account, as choosing it on the login screen does. */
    static void actFor(String organ, String branch) {
        SharedPrefs.getInstance().putString("organ", organ);
        SharedPrefs.getInstance().putString("organ_branch", branch);
    }

    /** Calls the stub with the stored session: a GET, or a POST of the form fields. */
    static JsonObject api(String path, Map<String, String> form) throws IOException {
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request.Builder request = new Request.Builder()
                .url(path.startsWith("http") ? path : "http://localhost:" + StubServer.port() + "/" + path)
                .header("token", prefs.getString("token"))
                .header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"));
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            form.forEach(body::add);
            request.post(body.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Saves a contract for a new customer in the current store and returns its id. */
    static String newContract(String customerName) throws IOException {
        JsonObject contract = new JsonObject();
        contract.addProperty("customerPhone", String.format("137%08d", serial.incrementAndGet()));
        contract.addProperty("customerName", customerName);
        contract.addProperty("type", 1);
        contract.addProperty("belreriaId", 9000 + serial.get() % 1000);
        contract.addProperty("belreriaName", "张阿姨");
        contract.addProperty("customerServiceCharge", 800);
        contract.addProperty("belreriaSalary", 6000);
        contract.addProperty("workDays", 26);
        contract.addProperty("startTime", "2030-01-01 00:00:00");
        contract.addProperty("endTime", "2030-12-31 00:00:00");
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/gx-belreria/v1/contract/save")
                .header("token", prefs.getString("token"))
                .header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"))
                .post(RequestBody.create(new Gson().toJson(contract), MediaType.get("application/json")))
                .build();
        new OkHttpClient().newCall(request).execute().close();
        return api("gx-belreria/v1/contract/findByCondition?pageNum=1&pageSize=20", Map.of("name", customerName))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    static String uniqueName(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    /** The company's remaining count of electronic contracts. */
    static int inventory() throws IOException {
        return api("gx-belreria/v1/companyInfo/findCompanyInfoByCompanyId", null).getAsJsonObject("data")
                .get("contractInventory").getAsInt();
    }

    /** Makes a draft electronic contract from the first recommended template; returns its uuid. */
    static String newDraft(String contractId) throws IOException {
        String templateId = api("gx-belreria/v1/contractTemplate/findByCondition?pageNum=1&pageSize=10",
                Map.of("status", "1", "type", "1")).getAsJsonObject("data").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsString();
        return api("gx-belreria/v1/electronicContract/useContractTemplate",
                Map.of("contractId", contractId, "templateId", templateId)).getAsJsonObject("data").get("uuid").getAsString();
    }

    /**
     * Home tab, 合同管理 tile, then the contract's row in the list: its detail once the contract and
     * its electronic contracts have arrived.
     */
    static ContractDetailActivity openContractDetail(String contractId) {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_resume_manager).performClick();
        ContractListActivity list = open(main, ContractListActivity.class);
        waitFor(() -> position(list, contractId) >= 0);
        draw();
        RecyclerView rows = list.contractListView;
        rows.findViewHolderForAdapterPosition(position(list, contractId)).itemView.performClick();
        ContractDetailActivity detail = open(list, ContractDetailActivity.class);
        waitFor(() -> detail.contractDetail != null && detail.contractFragment.signContractAdapter != null
                && (detail.contractFragment.llContractInfoExplain.getVisibility() == View.VISIBLE
                || detail.contractFragment.addSignContractList.getVisibility() == View.VISIBLE));
        return detail;
    }

    static int position(ContractListActivity list, String contractId) {
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (contractId.equals(String.valueOf(list.adapter.getData().get(i).getId()))) {
                return i;
            }
        }
        return -1;
    }

    /** Lets the screens draw (frames run as the clock moves on). */
    static void draw() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Presses the positive button of the question on screen, once it shows (not "加载中..."). */
    static void confirmDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        draw();
    }

    /** The URL the web view was last asked to load. */
    static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Calls the page's JavaScript bridge object as the page would. */
    static void js(WebView webView, String bridge, String method, Object... args) throws Exception {
        Object target = shadowOf(webView).getJavascriptInterface(bridge);
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                candidate.setAccessible(true);
                candidate.invoke(target, args);
                draw();
                return;
            }
        }
        throw new AssertionError(bridge + "." + method + " not found");
    }

    static boolean shows(Activity activity, String text) {
        draw();
        return visibleTexts(activity).contains(text);
    }
}
