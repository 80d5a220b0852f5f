package com.teltevex.pandaassistant.housekeeper;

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
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.assistant.core.utils.ClickGuard;
import app.data.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Shared steps of the housekeeper tests: the administrator of JZ0001 (王芳, id 1001) logged in,
 * housekeepers saved at the stub under unique names and phones, the housekeeper tab reached from
 * the main screen, and the pickers, dialogs and WeChat API the screens hand over to.
 */
public abstract class HousekeeperTestSupport extends AppTestSupport {

    static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void login() throws IOException {
        loginAs("13800000001", "a12345678");
    }

    /** A tap, then the main thread runs what it posted (ButterKnife's re-enabling among it). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String uniqueName(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    static String uniquePhone() {
        return String.format("136%08d", serial.incrementAndGet());
    }

    /** Calls the stub with the stored session; a body goes as JSON. */
    static JsonObject api(String path, Object body) throws IOException {
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request request = new Request.Builder().url("http://localhost:" + StubServer.port() + "/" + path)
                .header("token", prefs.getString("token")).header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"))
                .post(RequestBody.create(body == null ? "{}" : new Gson().toJson(body), MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * A housekeeper record as the add wizard sends it: 月嫂 and 育儿嫂, born 1990-03-08 in 江苏南京,
     * living in 北京东城区, one work and one training experience, two photos and a certificate.
     */
    static JsonObject record(String name, String phone) {
        // Pictures at the stub, which answers 404 for them at once.
        return new Gson().fromJson(("{name:'" + name + "',phone:'" + phone + "',gender:2,idCard:'320102199003081226',"
                + "birthday:'1990-03-08 00:00:00',householdRegister:320100,nation:'汉族',constellation:12,zodiac:7,"
                + "workType:'3,2',isHome:1,experience:3,contractWorkSystem:1,skill:'4,9',workerEducation:4,maritalStatus:2,"
                + "religiousFaith:1,currentAddressCode:110101,language:'1,2',briefIntroduction:'做事细心',height:162,weight:55,"
                + "bloodType:3,emergencyContact:'13912345678',moneyLevelId:3,isMoneyLevelDisplay:1,expectedSalaryMin:8000,"
                + "expectedSalaryMax:10000,isExpectedSalaryDisplay:1,workStatus:1,headImg:'@head.jpg',idCardImg:'@id.jpg',"
                + "photoList:['@p1.jpg','@p2.jpg'],certificationPhotoList:[{fileName:'母婴护理证',photoUrl:'@c1.jpg'}],"
                + "belreriaExperienceList:[{startTime:'2016-03-01 00:00:00',endTime:'2019-06-30 00:00:00',"
                + "experienceContent:'照顾新生儿',experienceType:1,minMonthlySalary:6000,maxMonthlySalary:8000},"
                + "{startTime:'2015-09-01 00:00:00',endTime:'2015-12-31 00:00:00',experienceContent:'母婴护理培训',experienceType:2}]}")
                .replace("@", "http://localhost:" + StubServer.port() + "/files/x"), JsonObject.class);
    }

    static String save(JsonObject record) throws IOException {
        JsonObject reply = api("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", record);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply.getAsJsonObject("data").get("id").getAsString();
    }

    static String newHousekeeper(String name) throws IOException {
        return save(record(name, uniquePhone()));
    }

    /** The housekeeper as the detail endpoint reports it. */
    static JsonObject stored(String id) throws IOException {
        return api("gx-belreria/v1/belreriaInfo/findById?id=" + id, null);
    }

    static JsonObject counts() throws IOException {
        return api("gx-belreria/v1/belreriaInfo/countBelreriaInfo", null).getAsJsonObject("data");
    }

    /** The main screen with its housekeeper tab shown and the first page (or the empty view) arrived. */
    static DomesticFragment housekeeperTab(MainActivity main) {
        tap(main.findViewById(R.id.ll_bottom_view_domestic));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("domestic") != null);
        DomesticFragment tab = (DomesticFragment) main.getSupportFragmentManager().findFragmentByTag("domestic");
        waitFor(() -> tab.listAdapter != null && !tab.houseKeeperListRefresh.isRefreshing()
                && (tab.listAdapter.getData().size() > 0 || tab.listEmptyView.getVisibility() == View.VISIBLE)
                && tab.staffAll.textView.getText().toString().startsWith("全部 "));
        return tab;
    }

    static List<String> names(DomesticFragment tab) {
        List<String> names = new ArrayList<>();
        tab.listAdapter.getData().forEach(item -> names.add(item.getName()));
        return names;
    }

    /** From the housekeeper tab: the housekeeper's row, then its detail once loaded. */
    static ActivityController<HouseKeeperDetailActivity> openDetail(MainActivity main, DomesticFragment tab, String name) {
        waitFor(() -> row(tab.houseKeeperListView, name) != null);
        tap(row(tab.houseKeeperListView, name));
        ActivityController<HouseKeeperDetailActivity> detail = open(main, HouseKeeperDetailActivity.class);
        waitFor(() -> detail.get().detail != null);
        draw();
        return detail;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    static void draw() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The laid-out row of the list that shows this text; null when none does. */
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the confirm dialog on screen. */
    static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Turns the wheels of the picker on screen to these rows (first wheel first) and confirms. */
    static void pick(int... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        tap(picker.findViewById(R.id.tv_options2_sure));
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Lets the next tap through the double-tap guards of the app and of the photo picker. */
    static void allowClick() throws Exception {
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000);
        Field picker = DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.setLong(null, 0);
    }

    /** Answers the photo picker the screen just opened with image files holding their own names. */
    static void pickImages(Activity from, String... names) throws IOException {
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File image = File.createTempFile("hkpic", name);
            Files.write(image.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(image.getPath());
            media.setRealPath(image.getPath());
            media.setFileName(name);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
    }

    /** The content served at an uploaded file's URL. */
    static String download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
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
