package com.teltevex.pandaassistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.assistant.app.net.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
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
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.assistant.core.utils.ClickGuard;
import app.data.AppData;
import butterknife.internal.DebouncingOnClickListener;
import app.data.SharedPrefs;
import stubserver.StubServer;

/**
 * What the app's tests share: a fresh app state for each test, the stub server and calls to it,
 * waiting for the replies that reach the main thread, and driving the screens: taps, rows, dialogs,
 * the screens a tap opens (and destroying them after the test).
 */
public abstract class AppTestSupport {

    /** Starts from the clock, so a later run on the same stub uses other numbers. */
    public static final AtomicInteger serial = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** The screens to destroy after the test. */
    protected static final List<ActivityController<?>> keptScreens = new ArrayList<>();

    /**
     * The stub server the tests run in their own process, so that they can set its records. It
     * listens on a free port, and the app and the tests' own calls are pointed at it.
     */
    public static StubServer stub;

    @Before
    public void resetAppState() throws Exception {
        if (stub == null) {
            stub = StubServer.start(0);
            System.setProperty("stub.port", String.valueOf(stub.server.getAddress().getPort()));
        }
        SharedPrefs.instance = null;
        AppData.getAppData().setUserInfo(null);
        AppData.getAppData().setUserPermissions(null);
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        allowNextTap();
    }

    /**
     * Opens the double-tap guards, whose state outlives a tap and a test: ButterKnife's debouncer
     * stays closed after a tap until the looper runs again, and the app's and the photo picker's
     * guards remember the last tap's time, while each test's clock starts again.
     */
    public static void allowNextTap() throws ReflectiveOperationException {
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        for (Class<?> guard : new Class<?>[]{ClickGuard.class, DoubleUtils.class}) {
            Field lastClick = guard.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, Long.MIN_VALUE / 2);
        }
    }

    /** Destroys the screens kept with keep(), last opened first, as the system ends them. */
    /**
     * Replies still under way would reach this test's screens during the next test, whose host no
     * longer knows them; so each test ends once every reply is handled.
     */
    @After
    public void destroyKeptScreens() throws ReflectiveOperationException {
        waitForReplies();
        for (int i = keptScreens.size() - 1; i >= 0; i--) {
            try {
                keptScreens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test or the app itself
            }
        }
        keptScreens.clear();
    }

    /**
     * Runs the main looper until the condition holds; the server's replies arrive meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /**
     * Logs the account in at the stub and stores the session as the login screen does, with the
     * first company of the account.
     */
    public static void loginAs(String account, String password) throws IOException {
        Request request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/usercenter/v1/account/login")
                .post(new FormBody.Builder().add("account", account).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject organ = new Gson().fromJson(response.body().string(), JsonObject.class)
                    .getAsJsonArray("data").get(0).getAsJsonObject();
            SharedPrefs prefs = SharedPrefs.getInstance();
            prefs.putString("token", organ.get("token").getAsString());
            prefs.putString("actor", organ.get("actor").getAsString());
            prefs.putString("organ", organ.get("organ").getAsString());
            prefs.putStringPersisted("organ_name", organ.get("name").getAsString());
            prefs.putString("organ_branch", organ.get("branch").getAsString());
            prefs.putString("organ_channel", organ.get("channel").getAsString());
            prefs.putString("user_phone", account);
        }
    }

    /** Logs in as the administrator of JZ0001 (王芳), acting for its store 101 总店. */
    public static void loginAdmin() throws IOException {
        loginAs("13800000001", "a12345678");
    }

    /** The prefix followed by a number no other test of this run uses. */
    public static String uniqueName(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    /** An 11-digit mobile number no other test of this run uses. */
    public static String uniquePhone() {
        return String.format("137%08d", serial.incrementAndGet());
    }

    /**
     * Calls the stub with the stored session, as the app does: a GET without a body, a String[]
     * body as form pairs (name, value...), any other body as JSON. The path may be a full URL.
     */
    public static JsonObject api(String path, Object body) throws IOException {
        return api(session(), path, body);
    }

    /** The stored session: token, organ, branch, actor. */
    public static String[] session() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        return new String[]{prefs.getString("token"), prefs.getString("organ"), prefs.getString("organ_branch"), prefs.getString("actor")};
    }

    /** The same call made with another session (token, organ, branch, actor). */
    public static JsonObject api(String[] session, String path, Object body) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(path.startsWith("http") ? path : "http://localhost:" + StubServer.port() + "/" + path)
                .header("token", session[0])
                .header("organ", session[1])
                .header("branch", session[2])
                .header("actor", session[3]);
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

    /** The bytes the stub serves at the URL. */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Does the step with the server out of reach: the requests it sends fail, and the failures
     * are handled before this returns.
     */
    public static void offline(Step step) throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String port = System.getProperty("stub.port");
        System.setProperty("stub.port", String.valueOf(closed));
        try {
            step.run();
            waitForReplies();
        } finally {
            System.setProperty("stub.port", port);
        }
    }

    public static void waitForReplies() throws ReflectiveOperationException {
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main screen of a logged-in account, once its start-up data has arrived.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppData.getAppData().getUserPermissions() != null
                && AppData.getAppData().getWorkTypes() != null
                && AppData.getAppData().getAddBaseInfoEnums() != null);
        return main;
    }

    /** Taps the main screen's bottom-bar tab and returns its fragment, once it is added. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F showTab(MainActivity main, int tabId, String tag) {
        tap(main.findViewById(tabId));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (F) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The intent of the screen that the given one started last, once it has started one. */
    public static Intent nextIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds and shows the screen that the given one started last, keeping its controller. */
    public static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> expected) {
        Intent next = nextIntent(from);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /**
     * Opens the screen that the given one started last, as the system would.
     */
    public static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        return nextScreen(from, expected).get();
    }

    /** Opens the screen that the given one started last, to be destroyed after the test. */
    public static <T extends Activity> T openKept(Activity from, Class<T> expected) {
        return keep(nextScreen(from, expected));
    }

    /** The screen, to be destroyed after the test (a screen left alive keeps app-wide fragments). */
    public static <T extends Activity> T keep(ActivityController<T> screen) {
        keptScreens.add(screen);
        return screen.get();
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes taps again after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Lets the screens draw (frames run as the clock moves on). */
    public static void draw() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Whether the screen, once drawn, shows this text. */
    public static boolean shows(Activity activity, String text) {
        draw();
        return visibleTexts(activity).contains(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The laid-out row of the list that shows this text somewhere; null when none does. */
    public static View row(RecyclerView list, String text) {
        draw();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the view's visible text views, one per line (empty ones too). */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The views of this type under root (root too), depth first. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The alert dialog on top (not a loading one), once it shows. */
    public static AlertDialog shownAlert() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the confirm dialog on screen. */
    public static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A pull on the list: the spinner shows and the list is told to refresh. */
    public static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * An image as the photo picker hands it back: a temporary file holding the content, under the
     * given name (null: the file's own).
     */
    public static LocalMedia pickedImage(String name, byte[] content) throws IOException {
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), content);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setFileName(name == null ? file.getName() : name);
        media.setMimeType("image/jpeg");
        return media;
    }

    /** A WeChat API standing where the real one would reach the WeChat app: it keeps each request. */
    public static IWXAPI recordingWxApi(List<BaseReq> sent) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
        });
    }

    /**
     * The texts shown on the screen, in layout order, one per line.
     */
    public static String visibleTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                texts.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
