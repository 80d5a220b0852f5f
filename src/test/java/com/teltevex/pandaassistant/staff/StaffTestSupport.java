package com.teltevex.pandaassistant.staff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * What the staff, store and reward tests share: the main screen's tabs, taps, list rows, and
 * calls to the stub with the stored session (for data a test needs before it opens a screen).
 */
public abstract class StaffTestSupport extends AppTestSupport {

    private static final AtomicInteger SEQUENCE = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /**
     * ButterKnife's click listeners ignore taps until a message they queue after each tap has run;
     * a test that ends on a tap would leave the next test's taps ignored.
     */
    @After
    public void runQueuedMessages() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        return "139" + String.format("%08d", SEQUENCE.incrementAndGet());
    }

    /** A text no other test has used. */
    static String unique(String prefix) {
        return prefix + SEQUENCE.incrementAndGet();
    }

    /** The main screen of the account, showing the tab at the given bottom-bar id. */
    static <F extends Fragment> F openTab(MainActivity main, int tabId, Class<F> fragment) {
        main.findViewById(tabId).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible()));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment::isInstance).map(fragment::cast).findFirst().get();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out (so its rows exist) and returns it. */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of the list that shows the text (laid out first), or null. */
    static View rowWith(Activity activity, int listId, String text) {
        RecyclerView list = list(activity, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of a view and its children, one per line. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The number of rows the list's adapter holds (without a load-more footer). */
    static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the screen the given one started for a result, and hands its result back. */
    static <T extends Activity> T openForResult(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void returnResult(Activity from, Activity opened) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The stored session: token, organ, branch, actor. */
    static String[] session() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        return new String[]{prefs.getString("token"), prefs.getString("organ"), prefs.getString("organ_branch"), prefs.getString("actor")};
    }

    /** A call to the stub as the logged-in session, the way the app sends a JSON body. */
    static JsonObject call(String path, Object body) throws IOException {
        return call(session(), path, body);
    }

    static JsonObject call(String[] session, String path, Object body) throws IOException {
        Request request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/" + path)
                .header("token", session[0])
                .header("organ", session[1])
                .header("branch", session[2])
                .header("actor", session[3])
                .post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
