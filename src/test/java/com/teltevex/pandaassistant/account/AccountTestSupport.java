package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Random;

import app.data.SharedPrefs;
import core.shared.storage.helper.SpHelper;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * What the account tests share: calls to the stub as the back office or the SMS gateway would
 * make them, fresh accounts, typing, and the photo picker's hand-back.
 */
public abstract class AccountTestSupport extends AppTestSupport {

    /** The password an approved company's administrator starts with. */
    static final String DEFAULT_PASSWORD = "DEFAULT_PASSWORD";
    static final OkHttpClient HTTP = new OkHttpClient();

    /** SpHelper would keep the preferences (and a found version) of an earlier test's application. */
    @Before
    @After
    public void resetVersionStore() throws Exception {
        Field instance = SpHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The login screen, once it is the screen the app opened from anywhere after a logout. */
    static void assertLoggedOut(Activity main) {
        assertEquals("", SharedPrefs.getInstance().getString("token"));
        assertEquals("", SharedPrefs.getInstance().getString("organ_branch"));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The stub's reply envelope to a GET, or to a form POST when fields are given (name, value...). */
    static JsonObject stub(String path, String... fields) throws IOException {
        Request.Builder request = new Request.Builder().url("http://localhost:" + StubServer.port() + "/" + path);
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1]);
            }
            request.post(form.build());
        }
        return send(request);
    }

    static JsonObject stubJson(String path, JsonObject body) throws IOException {
        return send(new Request.Builder().url("http://localhost:" + StubServer.port() + "/" + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))));
    }

    private static JsonObject send(Request.Builder request) throws IOException {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The last SMS code the stub "sent" to the phone. */
    static String smsCode(String phone) throws IOException {
        JsonElement code = stub("stub/sms/last?account=" + phone).get("data");
        return code.isJsonNull() ? null : code.getAsString();
    }

    /** The stub's answer to a login: "ok" or its refusal. */
    static String login(String phone, String password) throws IOException {
        JsonObject reply = stub("usercenter/v1/account/login", "account", phone, "password", password);
        return reply.get("success").getAsBoolean() ? "ok" : reply.get("message").getAsString();
    }

    static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** A company registration sent for the phone, as the register screen sends it. */
    static void submitRegistration(String phone, String companyName) throws IOException {
        stub("usercenter/v1/account/getAuthCodePublic", "account", phone);
        JsonObject form = new JsonObject();
        form.addProperty("companyName", companyName);
        form.addProperty("userName", "赵敏");
        form.addProperty("phone", phone);
        form.addProperty("storeAddress", "110105");
        form.addProperty("houseNumber", "建国路8号");
        form.addProperty("authCode", smsCode(phone));
        form.addProperty("businessLicensePhoto", "http://localhost/files/license.jpg");
        form.addProperty("idCardPhoto", "http://localhost/files/id.jpg");
        form.addProperty("creditCode", "91110105MA01ABCD1X");
        form.addProperty("legalPersonName", "赵敏");
        form.addProperty("idCard", "11010519491231002X");
        assertTrue(stubJson("gx-belreria/v1/company/saveCompany", form).get("success").getAsBoolean());
    }

    /** A new company approved by the back office: its administrator's phone, with the default password. */
    static String newCompanyAccount() throws IOException {
        String phone = newPhone();
        submitRegistration(phone, "测试家政" + phone.substring(7));
        assertTrue(stub("stub/company/audit?status=1&phone=" + phone).get("success").getAsBoolean());
        return phone;
    }

    /** A tap, then the main thread's queue runs (ButterKnife takes one click per frame). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(AutoEditTextView field, String text) {
        field.getEditText().setText(text);
    }

    /**
     * Checks that the tap opened the photo picker, then hands it a picked image, as the picker
     * does; returns the image's bytes.
     */
    static byte[] pickImage(Activity from, int viewId) throws Exception {
        allowNextTap();
        tap(from.findViewById(viewId));
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        byte[] bytes = uniqueName("image ").getBytes();
        PictureSelectionConfig.listener.onResult(Collections.singletonList(pickedImage(null, bytes)));
        return bytes;
    }
}
