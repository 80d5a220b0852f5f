package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.bean.ContractListBean;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.data.AppData;

/**
 * What the contract-services tests share: data made at the stub through its own endpoints, the way
 * from the main screen to a contract's detail, and driving the screens' lists and pickers.
 */
public abstract class ServicesTestSupport extends AppTestSupport {

    /** The day offset days from today, as "yyyy-MM-dd". */
    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
    }

    /** Calls the stub as the logged-in app does (a JSON body) and returns the reply's data; fails on a refusal. */
    static JsonElement data(String path, JsonObject body) throws IOException {
        JsonObject reply = api(path, body);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply.get("data");
    }

    static JsonObject map(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    /** A housekeeper of the logged-in company; returns its id. */
    static int newHousekeeper(String name) throws IOException {
        return data("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", map("name", name, "phone", uniquePhone()))
                .getAsJsonObject().get("id").getAsInt();
    }

    /** A contract of the logged-in store between the two dates; returns its id. */
    static int newContract(String customerName, int housekeeperId, String housekeeperName, String start, String end)
            throws IOException {
        String phone = uniquePhone();
        data("gx-belreria/v1/contract/save", map("customerPhone", phone, "customerName", customerName, "type", 1,
                "belreriaId", housekeeperId, "belreriaName", housekeeperName, "customerServiceCharge", 800,
                "belreriaSalary", 6000, "workDays", 26, "startTime", start + " 00:00:00", "endTime", end + " 00:00:00"));
        JsonArray list = data("gx-belreria/v1/contract/findByCondition", map("name", phone))
                .getAsJsonObject().getAsJsonArray("list");
        return list.get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Main screen → 合同管理 tile → the contract's row → its detail, once the detail has loaded.
     */
    static ContractDetailActivity openDetail(int contractId) {
        ContractListActivity list = openContractList();
        RecyclerView rows = list.findViewById(R.id.house_keeper_search_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout(list);
        int position = -1;
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (((ContractListBean.ContractListItemBean) list.adapter.getData().get(i)).getId() == contractId) {
                position = i;
            }
        }
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
        return openDetailFrom(list);
    }

    static ContractListActivity openContractList() {
        MainActivity main = startMain();
        layout(main);
        tap(main, R.id.ll_home_resume_manager);
        return openNext(main, ContractListActivity.class);
    }

    /** The detail's second tab, 换人/收支, with its records loaded. */
    static void showSecondTab(ContractDetailActivity detail) {
        waitFor(() -> detail.replacementFragment.payRecordAdapter.getData().size() > 0);
        clickText(detail.topSelector, detail.getString(R.string.change_pay));
        layout(detail);
    }

    /**
     * Opens the contract detail that from started. Its two tab fragments are app-wide singletons,
     * so each detail is closed at the end of its test, as leaving the screen would.
     */
    static ContractDetailActivity openDetailFrom(Activity from) {
        ContractDetailActivity detail = openKept(from, ContractDetailActivity.class);
        waitFor(() -> detail.contractDetail != null);
        return detail;
    }

    /** Measures and lays out the screen as a 1080 x 1920 display would, so lists bind their rows. */
    static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    static void layout(View root) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks the first visible view under root that shows exactly this text, as a tap on it would. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, laid out. */
    static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /**
     * In the picker shown last, turns each wheel to the given text (as a user scrolls it) and
     * confirms.
     */
    static void pick(String... wheelTexts) {
        View root = latestDialogView();
        List<NumberPicker> wheels = findAll(root, NumberPicker.class);
        wheels.removeIf(wheel -> wheel.getVisibility() != View.VISIBLE);
        for (int i = 0; i < wheelTexts.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(wheelTexts[i]);
            assertTrue(wheelTexts[i] + " not on wheel " + i, index >= 0);
            int old = wheel.getValue();
            wheel.setValue(index);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
        }
        tap(root.findViewById(R.id.tv_options2_sure));
    }

    /** Picks a date "yyyy-MM-dd" in the date picker shown last. */
    static void pickDate(String date) {
        String[] parts = date.split("-");
        pick(Integer.parseInt(parts[0]) + "年", Integer.parseInt(parts[1]) + "月", Integer.parseInt(parts[2]) + "日");
    }

    static boolean userInfoLoaded() {
        return AppData.getAppData().getUserInfo() != null;
    }
}
