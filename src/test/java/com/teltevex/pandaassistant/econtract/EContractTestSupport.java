package com.teltevex.pandaassistant.econtract;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Method;

import app.data.SharedPrefs;
import stubserver.Db;

/**
 * Shared steps of the electronic-contract tests: the administrator logged in (company JZ0001,
 * certified, store 101; or JZ0002, not certified; both unpaid until a test buys), contracts made
 * at the stub's own endpoint, the way from the main screen to a contract's detail, and the stub's
 * paths that the outside web pages would call.
 */
public abstract class EContractTestSupport extends AppTestSupport {

    @Before
    public void login() throws Exception {
        loginAdmin();
    }

    /**
     * Destroys the screens a test opened. The contract detail's tab (ContractFragment.getInstance)
     * is one fragment for the whole process: left added to a live screen, the next test's detail
     * would show and use that old screen's copy.
     */
    @After
    public void closeScreens() throws Exception {
        // Replies still on their way are delivered while their screens live, not in the next test.
        waitForReplies();
        draw();
        destroyKeptScreens();
    }

    /** Builds and shows the screen for this intent, to be destroyed after the test. */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup());
    }

    /** Acts for another company of the account, as choosing it on the login screen does. */
    static void actFor(String organ, String branch) {
        SharedPrefs.getInstance().putString("organ", organ);
        SharedPrefs.getInstance().putString("organ_branch", branch);
    }

    /** Saves a contract for a new customer in the current store and returns its id. */
    static String newContract(String customerName) throws IOException {
        JsonObject contract = new JsonObject();
        contract.addProperty("customerPhone", uniquePhone());
        contract.addProperty("customerName", customerName);
        contract.addProperty("type", 1);
        contract.addProperty("belreriaId", 9000 + serial.get() % 1000);
        contract.addProperty("belreriaName", "张阿姨");
        contract.addProperty("customerServiceCharge", 800);
        contract.addProperty("belreriaSalary", 6000);
        contract.addProperty("workDays", 26);
        contract.addProperty("startTime", "2030-01-01 00:00:00");
        contract.addProperty("endTime", "2030-12-31 00:00:00");
        api("gx-belreria/v1/contract/save", contract);
        return api("gx-belreria/v1/contract/findByCondition?pageNum=1&pageSize=20", new String[]{"name", customerName})
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The company's remaining count of electronic contracts. */
    static int inventory() throws IOException {
        return api("gx-belreria/v1/companyInfo/findCompanyInfoByCompanyId", null).getAsJsonObject("data")
                .get("contractInventory").getAsInt();
    }

    /**
     * Stands in for the outside payment page, which is not rebuilt: the company has bought this many
     * electronic contracts at that time, in the stub that the tests run in their own process.
     */
    static void buy(String organ, int amount, String time) {
        JsonObject company = stub.db.where("econtractCompany", c -> Db.str(c, "organ").equals(organ)).get(0);
        company.addProperty("contractInventory", company.get("contractInventory").getAsInt() + amount);
        JsonObject entry = new JsonObject();
        entry.addProperty("organ", organ);
        entry.addProperty("createTime", time);
        entry.addProperty("createUserName", "王芳");
        entry.addProperty("explain", "购买电子合同");
        entry.addProperty("amount", amount);
        stub.db.insert("econtractLedger", entry);
    }

    /** Makes a draft electronic contract from the first recommended template; returns its uuid. */
    static String newDraft(String contractId) throws IOException {
        String templateId = api("gx-belreria/v1/contractTemplate/findByCondition?pageNum=1&pageSize=10",
                new String[]{"status", "1", "type", "1"}).getAsJsonObject("data").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsString();
        return api("gx-belreria/v1/electronicContract/useContractTemplate",
                new String[]{"contractId", contractId, "templateId", templateId}).getAsJsonObject("data").get("uuid").getAsString();
    }

    /**
     * Home tab, 合同管理 tile, then the contract's row in the list: its detail once the contract and
     * its electronic contracts have arrived.
     */
    static ContractDetailActivity openContractDetail(String contractId) {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_resume_manager).performClick();
        ContractListActivity list = openKept(main, ContractListActivity.class);
        waitFor(() -> position(list, contractId) >= 0);
        draw();
        RecyclerView rows = list.contractListView;
        rows.findViewHolderForAdapterPosition(position(list, contractId)).itemView.performClick();
        ContractDetailActivity detail = openKept(list, ContractDetailActivity.class);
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

    /** Presses the positive button of the question on screen, once it shows (not "加载中..."). */
    static void confirmDialog() {
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
}
