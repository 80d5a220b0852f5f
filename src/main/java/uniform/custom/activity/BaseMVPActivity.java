/*
 * onCreate builds a vertical root whose first child is a title bar made in code and whose second
 * is the subclass layout, so the content always sits under the bar. The bar's three view fields
 * are filled only there, so setTitleBar, its aliases and setBackButtonClickListener need onCreate
 * to have run. The status bar helpers hand off to StatusBarUtils, while the translucent and
 * full-screen helpers change window flags directly. Many public methods only forward to another
 * one.
 */
package uniform.custom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltevex.jiafuassistant.R;

import app.util.ToastUtils;
import butterknife.ButterKnife;
import framework.common.mvp.MvpPresenter;
import support.kit.app.utils.FullScreenUtils;
import uniform.custom.utils.StatusBarUtils;

/**
 * Base of the screens. It shows getLayoutId() under a title bar that stays hidden until a title is
 * set, binds the views, creates the presenter and gives it this screen, then runs the init hook:
 * initView, which by default goes on to init, initData and initPage, so a screen overrides the one
 * it uses. loadData runs each time the screen comes to the front.
 */
public abstract class BaseMVPActivity<P extends MvpPresenter> extends AppCompatActivity {

    /**
     * Both fields hold the same presenter after onCreate, and both are null for a screen whose
     * createPresenter returns null, as in BaseAppCompatActivity.
     */
    public P presenter;
    public P mPresenter;
    public Context context;
    public Activity activity;

    private View titleBar;
    private TextView titleView;
    private TextView backView;

    /**
     * onCreate casts the result to Integer, so anything but a boxed layout id throws
     * ClassCastException.
     */
    protected abstract Object getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar());
        getLayoutInflater().inflate((Integer) getLayoutId(), root, true);
        setContentView(root);
        // Binding must follow setContentView, or the views would not be found.
        ButterKnife.bind(this);
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            // The presenter is attached before the init hooks run, so they may use it.
            presenter.attachView(this);
        }
        // isStatusBarLight is read during onCreate, before initView, so an override cannot rely on
        // state set in the init hooks.
        setStatusBar(this, isStatusBarLight());
        initView(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first resume too, after onCreate's init chain.
        loadData();
    }

    /**
     * Each hook calls the next, so an override that skips super stops the chain there; for
     * example, overriding init drops initData and initPage.
     */
    protected void initView(Intent intent) {
        init(intent);
    }

    protected void init(Intent intent) {
        initData(intent);
    }

    protected void initData(Intent intent) {
        initPage(intent);
    }

    protected void initPage(Intent intent) {
    }

    public void loadData() {
    }

    public boolean isStatusBarLight() {
        return false;
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        // This converts 12 dp to pixels, which gives 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        bar.setPadding(padding, padding, padding, padding);
        backView = new TextView(this);
        backView.setText("返回");
        backView.setTextColor(Color.parseColor("#333333"));
        // This is the default back action, and setBackButtonClickListener replaces it.
        backView.setOnClickListener(v -> finish());
        titleView = new TextView(this);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(backView);
        // Zero width with weight 1 gives the title all the width left after the back button.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.setVisibility(View.GONE);
        titleBar = bar;
        return bar;
    }

    /**
     * Shows the title bar with this title, and its back button when showBack is true.
     */
    public void setTitleBar(String title, boolean showBack) {
        titleView.setText(title);
        // INVISIBLE keeps the back button's width, so the title's space does not change.
        backView.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void initTitleBar(String title, boolean showBack) {
        setTitleBar(title, showBack);
    }

    public void initTitle(String title, boolean showBack) {
        setTitleBar(title, showBack);
    }

    public void initTopBar(String title, boolean showBack) {
        setTitleBar(title, showBack);
    }

    public void setTitle(String title, boolean showBack) {
        setTitleBar(title, showBack);
    }

    public void setBackButtonClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * A white status bar with dark icons when light is true, else a transparent one over the
     * content.
     */
    public void setStatusBar(Activity activity, boolean light) {
        // translucent is always false here, so the page stays below the bar: light gives white
        // with dark icons, and otherwise the colour is transparent with light icons.
        StatusBarUtils.setStatusBar(activity, false, light, light ? R.color.white : android.R.color.transparent);
    }

    public void initStatusBar(Activity activity, boolean light) {
        setStatusBar(activity, light);
    }

    public void initWithIntent(Activity activity) {
        // This always gives the light bar, whatever the activity.
        setStatusBar(activity, true);
    }

    public void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setImmersive(Activity activity, boolean immersive) {
        setStatusBarTranslucent(activity, immersive);
    }

    public void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            FullScreenUtils.setFullScreen(activity);
        } else {
            // This clears the hide and immersive flags but leaves
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which FullScreenUtils sets, as it is.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
