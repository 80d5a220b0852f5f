/*
 * Main screen with a bottom bar of four tabs whose fragments are created on first use and kept
 * inside R.id.layout_root. initPage binds the views, styles the status bar, shows tab 1, asks the
 * presenter for base data, user data and permissions, and checks for an app update. The presenter
 * returns base info and work types through showBaseInfo and showWorkTypes, which store them in
 * AppData. switchTab hides every existing fragment, shows the chosen one and caps the others'
 * lifecycle, and currentTab records which tab is showing. EventBus subscriptions for logout and
 * permission refresh are registered in onStart and removed in onDestroy.
 */
package com.teltevex.pandaassistant.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.LogoutEvent;
import com.teltevex.pandaassistant.bean.event.RefreshMainPermissionsData;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.mine.MineFragment;
import com.teltevex.versioncomponent.bean.VersionBean;

import app.data.AppData;
import app.belreria.presenter.BelreriaPresenter;
import app.belreria.view.BelreriaView;
import support.kit.app.component.wechat.ImmersiveHelper;
import app.util.JsonParser;
import app.util.ToastUtils;
import core.shared.app.util.VersionDialogHelper;
import core.shared.storage.SpKeys;
import core.shared.storage.helper.SpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 1）缓存基础数据枚举与工种列表
 * 2）底部导航栏：首页、客户、家政、我的
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseMVPActivity<BelreriaPresenter> implements BelreriaView {
    /**
     * The bound bottom-bar views are null until ButterKnife.bind runs in initPage.
     */
    @BindView(R.id.tv_bottom_view_home)
    TextView mHome;
    @BindView(R.id.tv_bottom_view_customer)
    TextView mCustomer;
    @BindView(R.id.tv_bottom_view_domestic)
    TextView mDomestic;
    @BindView(R.id.tv_bottom_view_mine)
    TextView mMineTv;
    /**
     * Shared with the customer and domestic fragments when they are created.
     */
    @BindView(R.id.bottom_mask_view)
    View bottomMaskView;
    /**
     * Each fragment stays null until its tab is first shown, then is reused by later switches.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private CustomerFragment customerFragment;
    private DomesticFragment domesticFragment;
    /**
     * Starts at 1, the tab initPage opens; onButtonClick compares against it to skip re-selecting
     * the current tab.
     */
    private int currentTab = 1;
    /**
     * Starting at 0 makes the first back press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPage(Intent intent) {
        // Binding must come before switchTab, which sets icons on the bound TextViews.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, false, true, R.color.white);

        ImmersiveHelper.setImmersive(this);
        switchTab(currentTab);
        loadPermissionData();
        checkAppVersion();
    }

    @Override
    public void showBaseInfo(AddBaseInfoEnumsBean datas) {
        // Presenter callback for loadBaseInfo; the result is kept in AppData for other screens.
        AppData.getAppData().setAddBaseInfoEnums(datas);
    }

    @Override
    public void showWorkTypes(List<WorkTypeItemBean> datas) {
        AppData.getAppData().setWorkTypes(datas);
    }

    /**
     * 切换tab页
     *
     * @param index （1.首页；2.客户；3.家政；4.我的）
     */
    public void switchTab(int index) {
        // Recorded even for an index outside 1 to 4, in which case every fragment is hidden and
        // none is shown.
        currentTab = index;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every fragment already created is hidden first, so only the one shown below stays
        // visible.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (customerFragment != null) {
            fragmentTransaction.hide(customerFragment);
        }
        if (domesticFragment != null) {
            fragmentTransaction.hide(domesticFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
        switch (index) {
            case 1:
                // Created and added with its tag only on the first visit; later visits only show
                // it.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.layout_root, homeFragment, "home");
                }
                fragmentTransaction.show(homeFragment);
                // The visible tab may reach RESUMED while hidden ones are held at STARTED, so
                // switching from home to customer pauses home and resumes customer.
                fragmentTransaction.setMaxLifecycle(homeFragment, Lifecycle.State.RESUMED);
                if (customerFragment != null) {
                    fragmentTransaction.setMaxLifecycle(customerFragment, Lifecycle.State.STARTED);
                }
                if (domesticFragment != null) {
                    fragmentTransaction.setMaxLifecycle(domesticFragment, Lifecycle.State.STARTED);
                }
                if (mineFragment != null) {
                    fragmentTransaction.setMaxLifecycle(mineFragment, Lifecycle.State.STARTED);
                }

                // Each case sets the selected icon on its own tab and the normal icon on the other
                // three, plus the matching selected state.
                mHome.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_selected, getTheme()), null, null);
                mCustomer.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_customer_nomal, getTheme()), null, null);
                mDomestic.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_housekeeper_normal, getTheme()), null, null);
                mMineTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_mine_normal, getTheme()), null, null);
                mHome.setSelected(true);
                mCustomer.setSelected(false);
                mDomestic.setSelected(false);
                mMineTv.setSelected(false);
                break;
            case 2:
                if (customerFragment == null) {
                    customerFragment = new CustomerFragment();
                    // The mask view is handed over before the fragment is added.
                    customerFragment.setSortView(bottomMaskView);
                    fragmentTransaction.add(R.id.layout_root, customerFragment, "customer");
                }
                fragmentTransaction.show(customerFragment);
                fragmentTransaction.setMaxLifecycle(customerFragment, Lifecycle.State.RESUMED);
                if (homeFragment != null) {
                    fragmentTransaction.setMaxLifecycle(homeFragment, Lifecycle.State.STARTED);
                }
                if (domesticFragment != null) {
                    fragmentTransaction.setMaxLifecycle(domesticFragment, Lifecycle.State.STARTED);
                }
                if (mineFragment != null) {
                    fragmentTransaction.setMaxLifecycle(mineFragment, Lifecycle.State.STARTED);
                }

                mHome.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_normal, getTheme()), null, null);
                mCustomer.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_customer_selected, getTheme()), null, null);
                mDomestic.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_housekeeper_normal, getTheme()), null, null);
                mMineTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_mine_normal, getTheme()), null, null);
                mHome.setSelected(false);
                mCustomer.setSelected(true);
                mDomestic.setSelected(false);
                mMineTv.setSelected(false);
                break;
            case 3:
                if (domesticFragment == null) {
                    domesticFragment = new DomesticFragment();
                    domesticFragment.setFilterMaskView(bottomMaskView);
                    fragmentTransaction.add(R.id.layout_root, domesticFragment, "domestic");
                }
                fragmentTransaction.show(domesticFragment);
                fragmentTransaction.setMaxLifecycle(domesticFragment, Lifecycle.State.RESUMED);
                if (homeFragment != null) {
                    fragmentTransaction.setMaxLifecycle(homeFragment, Lifecycle.State.STARTED);
                }
                if (customerFragment != null) {
                    fragmentTransaction.setMaxLifecycle(customerFragment, Lifecycle.State.STARTED);
                }
                if (mineFragment != null) {
                    fragmentTransaction.setMaxLifecycle(mineFragment, Lifecycle.State.STARTED);
                }

                mHome.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_normal, getTheme()), null, null);
                mCustomer.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_customer_nomal, getTheme()), null, null);
                mDomestic.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_housekeeper_selected, getTheme()), null, null);
                mMineTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_mine_normal, getTheme()), null, null);
                mHome.setSelected(false);
                mCustomer.setSelected(false);
                mDomestic.setSelected(true);
                mMineTv.setSelected(false);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.layout_root, mineFragment, "mine");
                }
                fragmentTransaction.show(mineFragment);
                fragmentTransaction.setMaxLifecycle(mineFragment, Lifecycle.State.RESUMED);
                if (homeFragment != null) {
                    fragmentTransaction.setMaxLifecycle(homeFragment, Lifecycle.State.STARTED);
                }
                if (customerFragment != null) {
                    fragmentTransaction.setMaxLifecycle(customerFragment, Lifecycle.State.STARTED);
                }
                if (domesticFragment != null) {
                    fragmentTransaction.setMaxLifecycle(domesticFragment, Lifecycle.State.STARTED);
                }

                mHome.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_normal, getTheme()), null, null);
                mCustomer.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_customer_nomal, getTheme()), null, null);
                mDomestic.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_housekeeper_normal, getTheme()), null, null);
                mMineTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_mine_select, getTheme()), null, null);
                mHome.setSelected(false);
                mCustomer.setSelected(false);
                mDomestic.setSelected(false);
                mMineTv.setSelected(true);
                break;
        }

        // The hides, add, show and lifecycle caps are applied together in one transaction.
        fragmentTransaction.commit();

    }

    /**
     * The home tab's view is ready: the screen keeps its immersive status bar over it.
     */
    public void onHomeFragmentCreated(Activity activity) {
        ImmersiveHelper.setImmersive(activity);
    }

    @Override
    public boolean isStatusBarLight() {
        return true;
    }

    /**
     * 检测是否有新版本
     */
    public void checkAppVersion() {
        // Reads a saved version record as JSON, with an empty string when nothing is stored.
        String vbBeanString = (String) SpHelper.getInstance(this).get(SpKeys.APP_VERSION, "");
        // With a stored record, the dialog is shown from it, non-forced when getIsForce is 0 and
        // forced for any other value; with none, VersionDialogHelper is asked to check.
        if (!vbBeanString.equals("")) {
            VersionBean newBean = JsonParser.getInstance().fromJson(vbBeanString, VersionBean.class);
            if (newBean.getIsForce() == 0) {
                VersionDialogHelper.showUpdateDialog(false, this, newBean);
            } else {
                VersionDialogHelper.showUpdateDialog(true, this, newBean);
            }
        } else {
            VersionDialogHelper.checkVersion(this, true);
        }
    }

    /**
     * 获取页面所需的基础数据与权限数据
     */
    private void loadPermissionData() {
        // Results for the first two requests arrive through showBaseInfo and showWorkTypes.
        presenter.loadBaseInfo();
        presenter.loadWorkTypes();
        presenter.loadUserInfo();
        presenter.loadUserPermissions();
    }

    @Override
    public BelreriaPresenter createPresenter() {
        return new BelreriaPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach the superclass.
        if (requestCode == 10020) {
            //返回后重新检测版本更新
            checkAppVersion();
        }
    }

    /**
     * A tap on the current tab does nothing; any other bottom item switches to its tab number.
     */
    @OnClick({R.id.ll_bottom_view_home, R.id.ll_bottom_view_customer, R.id.ll_bottom_view_domestic, R.id.ll_bottom_view_mine})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_view_home:
                if (currentTab != 1) {
                    switchTab(1);
                }
                break;
            case R.id.ll_bottom_view_customer:
                if (currentTab != 2) {
                    switchTab(2);
                }
                break;
            case R.id.ll_bottom_view_domestic:
                if (currentTab != 3) {
                    switchTab(3);
                }
                break;
            case R.id.ll_bottom_view_mine:
                if (currentTab != 4) {
                    switchTab(4);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms take the exit path: presses at 0 and 1500 ms exit, while
        // presses at 0 and 2500 ms each show the toast and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            //调用本方法的话会自动将程序退置到后台，并不会主动销毁进程。
            this.moveTaskToBack(true);
        }
    }

    /**
     * 注销登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only action 1 closes this screen; other values are ignored.
        if (event.getAction() == 1) {
            finish();
        }
    }

    /**
     * 刷新主页权限数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEvent(RefreshMainPermissionsData event) {
        // Reloads only the permissions, not the base data or user info.
        presenter.loadUserPermissions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws on
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens here rather than in onStop, events still arrive while the
        // screen is stopped.
        EventBus.getDefault().unregister(this);
        LoadingUtils.dismiss();
    }
}
