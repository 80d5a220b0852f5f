package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Shared steps of the housekeeper tests: the administrator of JZ0001 (王芳, id 1001) logged in,
 * housekeepers saved at the stub under unique names and phones, the housekeeper tab reached from
 * the main screen, and the pickers and photo picker the screens hand over to.
 */
public abstract class HousekeeperTestSupport extends AppTestSupport {

    @Before
    public void login() throws IOException {
        loginAdmin();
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
        DomesticFragment tab = showTab(main, R.id.ll_bottom_view_domestic, "domestic");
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
        ActivityController<HouseKeeperDetailActivity> detail = nextScreen(main, HouseKeeperDetailActivity.class);
        waitFor(() -> detail.get().detail != null);
        draw();
        return detail;
    }

    /** Turns the wheels of the picker on screen to these rows (first wheel first) and confirms. */
    static void pick(int... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<NumberPicker> wheels = findAll(picker.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        tap(picker.findViewById(R.id.tv_options2_sure));
    }

    /** Answers the photo picker the screen just opened with image files holding their own names. */
    static void pickImages(Activity from, String... names) throws IOException {
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            picked.add(pickedImage(name, name.getBytes()));
        }
        PictureSelectionConfig.listener.onResult(picked);
    }
}
