/*
 * Exercises the two web screens reached from the home tiles of the main screen. The general
 * screen's test checks its URL and that the login token becomes a cookie only for its own host. It
 * also checks each call of the SignJSBright bridge: dialing, opening a housekeeper or a contract,
 * sharing to WeChat, the share sheet, a single-choice picker, and saving an image uploaded to the
 * stub. The insurance screen's test checks its URL parameters, that its cookie goes to its host
 * only, how back behaves before and after payment, and that no cookies remain after leaving.
 * upload posts bytes to the stub as a multipart form and returns the URL that the stub replies
 * with.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.webview.BaseWebviewActivity;
import com.teltevex.pandaassistant.module.contract.webview.InsuranceWebActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.SharedPrefs;
import app.ui.popup.ShareDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The home tab's web pages: the general page with its JavaScript bridge, and the insurance page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends EContractTestSupport {

    @Test
    public void revenuePageAndItsBridge() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_revenue_management).performClick();
        BaseWebviewActivity page = openKept(main, BaseWebviewActivity.class);
        WebView web = page.findViewById(R.id.main_webview);
        assertEquals("https://portal.example/earnings-manage", loadedUrl(web));
        assertTrue(shows(page, "收益管理"));
        // No real page loads here, so onPageStarted is called by hand on the screen's own
        // WebViewClient with its own URL. That is what the cookie check below depends on.
        shadowOf(web).getWebViewClient().onPageStarted(web, loadedUrl(web), null);
        assertTrue(CookieManager.getInstance().getCookie("https://portal.example/").contains(SharedPrefs.getInstance().getString("token")));

        // Dial, and open a housekeeper's résumé and a contract.
        js(web, "SignJSBright", "phone", "4008001234");
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());
        js(web, "SignJSBright", "staffResume", "88");
        // Each navigating bridge call records a start on the page activity, and these are taken
        // off one at a time with getNextStartedActivity.
        Intent resume = shadowOf(page).getNextStartedActivity();
        assertEquals(HouseKeeperDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("88", resume.getStringExtra("id"));
        js(web, "SignJSBright", "contractDetail", "66");
        assertEquals("66", shadowOf(page).getNextStartedActivity().getStringExtra("contract_id"));

        // A page on another host that the page leads to gets neither the login nor the bridge.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertNull(CookieManager.getInstance().getCookie("https://elsewhere.example/"));
        shadowOf(page).clearNextStartedActivities();
        js(web, "SignJSBright", "phone", "4008001234");
        assertNull(shadowOf(page).getNextStartedActivity());
        // Back on its own page, the bridge answers again.
        shadowOf(web).getWebViewClient().onPageStarted(web, loadedUrl(web), null);

        // Share a page to a WeChat chat; the text goes to the clipboard.
        List<BaseReq> sent = new ArrayList<>();
        // wxApi is private, so reflection swaps in a recorder that puts each request into sent
        // instead of handing it to WeChat.
        Field wxApi = BaseWebviewActivity.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(page, recordingWxApi(sent));
        js(web, "SignJSBright", "shareSession", "https://portal.example/earnings-manage/1", "本月收益", "点击查看");
        // A three-argument shareSession sends one webpage request to a chat (WXSceneSession) with
        // the URL and title. The third argument goes to the clipboard, not into the message.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://portal.example/earnings-manage/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("本月收益", req.message.title);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("点击查看", clipboard.getText().toString());

        // Share an image: the share sheet opens on it.
        js(web, "SignJSBright", "share", "https://portal.example/poster.jpg");
        // A one-argument share opens the share sheet on the image under the title 分享. The sheet is
        // dismissed so that the next share can be seen to show it again.
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("https://portal.example/poster.jpg", sheet.imageUrl);
        assertEquals("分享", sheet.titleView.getText().toString());
        sheet.dismiss();

        // A policy share after it sends WeChat the policy page, not the image.
        js(web, "SignJSBright", "share", "https://portal.example/policy/9", "王阿姨", "1");
        // The same sheet object shows again for the policy share. The recorder is therefore set on
        // it, and its WeChat row must send the policy URL rather than the image.
        assertTrue(sheet.isShowing());
        sent.clear();
        sheet.wxApi = recordingWxApi(sent);
        sheet.findViewById(R.id.ll_wechat).performClick();
        assertEquals("https://portal.example/policy/9",
                ((WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).webpageUrl);

        // A single choice: the chosen row goes back to the page's callback.
        js(web, "SignJSBright", "singlePicker", "[\"住家\",\"白班\",\"钟点\"]", "onShift", 0);
        // The picker's rows exist only after a draw. The callback then receives the clicked index,
        // 2 for the third of the 3 rows, as javascript:onShift(2).
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_wanning_type);
        draw();
        assertEquals(3, options.getAdapter().getItemCount());
        options.getChildAt(2).performClick();
        assertEquals("javascript:onShift(2)", shadowOf(web).getLastEvaluatedJavascript());

        // Save an image the stub serves: the file lands in Pictures/Download and is scanned.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        String url = upload(image);
        // Storage permissions are granted before the call because the save writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js(web, "SignJSBright", "savePhoto", url);
        // The save is complete once its success toast shows. The latest broadcast is then the scan
        // of the written file, whose bytes must equal the uploaded ones.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertArrayEquals(image, Files.readAllBytes(new File(scan.getData().getPath()).toPath()));
    }

    @Test
    public void insurancePageKeepsItsPayStatusAndClearsCookiesOnLeaving() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_insurance_management).performClick();
        InsuranceWebActivity page = openKept(main, InsuranceWebActivity.class);
        WebView web = page.mainWebview;
        String url = loadedUrl(web);
        // Any digits are accepted for statusBarHeight. The URL is passed as the assertion message
        // so that a mismatch shows it.
        assertTrue(url, url.matches("https://partner\\.example/insurance\\?statusBarHeight=\\d+&isWeiXin=false"));

        // The login cookie goes only to the insurance host.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://partner.example/insurance/order", null);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pay.example/cashier", null);
        assertTrue(CookieManager.getInstance().getCookie("https://partner.example/").startsWith("userInfo="));
        assertNull(CookieManager.getInstance().getCookie("https://pay.example/"));

        // Before paying, back goes back in the page; once paid, back leaves.
        shadowOf(web).setCanGoBack(true);
        js(web, "SignJSBright", "back");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        js(web, "SignJSBright", "getPayStatus", "1");
        js(web, "SignJSBright", "back");
        assertTrue(page.isFinishing());
        // Closing the screens runs the insurance screen's leaving step, after which no cookies
        // remain at all.
        closeScreens();
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    /** Puts the bytes on the stub's file upload and returns their URL. */
    static String upload(byte[] content) throws Exception {
        // The stub's upload requires the logged-in token, which is sent in the token header.
        SharedPrefs prefs = SharedPrefs.getInstance();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "poster.jpg", RequestBody.create(content, MediaType.get("image/jpeg"))).build();
        // The request goes straight to the stub's port with a new OkHttpClient, outside the app's
        // own network code.
        Request request = new Request.Builder().url("http://localhost:" + StubServer.port() + "/gx-belreria/v1/file/upload")
                .header("token", prefs.getString("token")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The stored file's URL is at index 0 of the reply's data array. Try-with-resources
            // closes the response.
            return new com.google.gson.Gson().fromJson(response.body().string(), com.google.gson.JsonObject.class)
                    .getAsJsonArray("data").get(0).getAsString();
        }
    }
}
