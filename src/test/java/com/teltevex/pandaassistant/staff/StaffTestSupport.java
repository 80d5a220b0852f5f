package com.teltevex.pandaassistant.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What the staff, store and reward tests share: the main screen's tabs, list rows, forms, and
 * the screens opened for a result.
 */
public abstract class StaffTestSupport extends AppTestSupport {

    /** The main screen of the account, showing the tab at the given bottom-bar id. */
    static <F extends Fragment> F openTab(MainActivity main, int tabId, Class<F> fragment) {
        main.findViewById(tabId).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible()));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment::isInstance).map(fragment::cast).findFirst().get();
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

    /** The number of rows the list's adapter holds (without a load-more footer). */
    static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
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

    /** The text the text view with this id shows. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the form's save button, which must be refused with this message. */
    static void assertSaveRefused(Activity form, String message) {
        ShadowToast.reset();
        tap(form, R.id.tv_save);
        assertEquals(message, toast());
    }
}
