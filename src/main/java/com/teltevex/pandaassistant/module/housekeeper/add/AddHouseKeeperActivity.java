/*
 * Hosts a five-tab form for adding or editing a housekeeper: identity, job search, personal data,
 * manpower and photos, each a fragment inside a ViewPager. Startup chains presenter calls, base
 * enums first and then work types, caching each result in AppData, and builds the tabs only once
 * the work types arrive. Moving forward through the tabs validates every tab passed over, and
 * submitting collects one bean per tab for the presenter. After a save the screen either hands a
 * snapshot id back to its caller or posts a list refresh, then closes.
 */
package com.teltevex.pandaassistant.module.housekeeper.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.HouseKeeperSaveResultBean;
import com.teltevex.pandaassistant.bean.IdentityBean;
import com.teltevex.pandaassistant.bean.JobsBean;
import com.teltevex.pandaassistant.bean.ManpowerBean;
import com.teltevex.pandaassistant.bean.PersonalBean;
import com.teltevex.pandaassistant.bean.PhotoBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshHouseKeeperList;
import com.teltevex.pandaassistant.module.housekeeper.add.identity.IdentityFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.jobs.JobsFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.manpower.ManpowerFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.personal.PersonalFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.photo.view.PhotoFragment;

import app.data.AppData;
import app.housekeeper.view.HouseKeeperView;
import app.housekeeper.adapter.TabPagerAdapter;
import app.housekeeper.addedit.AddOrEditPresenter;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseFragment;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * Description：添加或者编辑阿姨
 */
@SuppressLint("NonConstantResourceId")
public class AddHouseKeeperActivity extends BaseMVPActivity<AddOrEditPresenter> implements HouseKeeperView {
    /**
     * Tab strip and pager are filled in from activity_add_house_keeper by the view binding;
     * setupViewPager links the two.
     */
    @BindView(R.id.stl_fragment_tab)
    public SlidingTabLayout mHouseKeeperStl;
    @BindView(R.id.vp_house_keeper_fragment_display)
    public ViewPager mHouseKeeperVp;

    /**
     * tabTitles and tabFragments are filled together in initTabs, so index i of one matches index
     * i of the other; both stay null until initTabs runs.
     */
    public List<String> tabTitles;
    public List<BaseFragment> tabFragments;
    public TabPagerAdapter pagerAdapter;
    /**
     * Null when the activity was started without a detailData extra, which picks the add title
     * instead of the edit title.
     */
    public HouseHolderDetailBean houseHolderDetail;

    /**
     * Read from the house_keeper_edit_source extra; the value house_keeper_detail_share_snapshot
     * makes a save return an id instead of posting a refresh.
     */
    public String editSource;

    /**
     * Index of the last tab the user was let onto; forward validation starts here, and it changes
     * only when a tab switch is accepted.
     */
    public int currentTab = 0;
    /**
     * Assigned in setupViewPager and null before that, so selectNextTab must not run before the
     * tabs exist.
     */
    public OnTabSelectListener tabSelectListener;

    /**
     * Starts the screen without asking for a result; a snapshot-source save still calls setResult,
     * but no caller receives it this way.
     */
    public static void start(Context context, HouseHolderDetailBean houseHolderDetailBean, String source) {
        Intent intent = new Intent();
        intent.putExtra("detailData", houseHolderDetailBean);
        intent.putExtra("house_keeper_edit_source", source);
        intent.setClass(context, AddHouseKeeperActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads all five tabs at call time and passes the beans to fillHouseKeeper; the fragments must
     * already exist, and this method validates nothing itself.
     */
    public void submitHouseKeeper() {
        IdentityBean identityBean = getIdentityBean();
        JobsBean jobsBean = getJobsBean();
        PersonalBean personalBean = getPersonalBean();
        ManpowerBean manpowerBean = getManpowerBean();
        PhotoBean photoBean = getPhotoBean();
        presenter.fillHouseKeeper(identityBean, jobsBean, personalBean, manpowerBean, photoBean);

    }

    public String getEditSourceName() {
        return editSource;
    }

    public void setEditSource(String editSource) {
        this.editSource = editSource;
    }

    /**
     * houseHolderDetail picks the title. The two loads are only requested here; the tabs appear
     * later, in showWorkTypes.
     */
    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        houseHolderDetail = (HouseHolderDetailBean) intent.getSerializableExtra("detailData");
        editSource = intent.getStringExtra("house_keeper_edit_source");
        setEditSource(editSource);
        if (houseHolderDetail != null) {
            setTitle(getResources().getString(R.string.title_edit_house_keeper), true);
        } else {
            setTitle(getResources().getString(R.string.title_add_house_keeper), true);
        }
        presenter.loadBaseInfo();
        presenter.loadSkills();
    }

    @Override
    public AddOrEditPresenter createPresenter() {
        return new AddOrEditPresenter(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_house_keeper;
    }


    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }

    @Override
    public void showToast(String msg) {
        // Loading is hidden before each toast, so an error message from any step also clears the
        // spinner.
        hideLoading();
        ToastUtils.show(this, msg);
    }

    @Override
    public void showBaseInfoEnums(AddBaseInfoEnumsBean addBaseInfoEnumsBean) {
        // Second step of startup: the enums are stored before work types are requested, so they
        // are already in AppData when the tabs are built.
        AppData.getAppData().setAddBaseInfoEnums(addBaseInfoEnumsBean);
        presenter.loadWorkTypes();
    }

    @Override
    public void showWorkTypes(List<WorkTypeItemBean> workTypeItemBeans) {
        // Last step of startup: initTabs must run before setupViewPager, which hands both lists to
        // the adapter.
        AppData.getAppData().setSecondWorkTypes(workTypeItemBeans);
        hideLoading();
        //初始化tabs界面
        initTabs();
        setupViewPager();
    }

    @Override
    public void showSaveResult(HouseKeeperSaveResultBean resultBean) {
        hideLoading();
        // Example: source house_keeper_detail_share_snapshot and result id 42 put "42" in
        // house_keeper_snapshot_id with RESULT_OK. A null, empty or any other source shows the
        // toast and posts RefreshHouseKeeperList(true) instead, and finish runs in every case.
        if (!TextUtils.isEmpty(editSource)) {
            if (editSource.equals("house_keeper_detail_share_snapshot")) {
                //快照来源：把快照 id 返回给调用方
                Intent intent = new Intent();
                intent.putExtra("house_keeper_snapshot_id", "" + resultBean.getId());
                setResult(RESULT_OK, intent);
            } else {
                ToastUtils.showShort("保存成功");
                EventBus.getDefault().post(new RefreshHouseKeeperList(true));
            }
        } else {
            ToastUtils.showShort("保存成功");
            EventBus.getDefault().post(new RefreshHouseKeeperList(true));
        }
        finish();
    }

    @Override
    public void showSelectedWorkTypes(List<WorkTypeItemBean> workTypeItemBeans) {
        // Stores the chosen work types before asking the presenter for the full list.
        AppData.getAppData().setWorkTypes(workTypeItemBeans);
        presenter.loadWorkTypeList();
    }

    @Override
    public void showChooseItems(List<ChooseItemBean> chooseItemBeans) {
        AppData.getAppData().setChooseItems(chooseItemBeans);
    }

    public HouseHolderDetailBean getHouseHolderDetail() {
        return houseHolderDetail;
    }

    @Override
    public String getInputName() {
        // Returns the edit source, the same value as getEditSourceName.
        return editSource;
    }


    /**
     * The order here fixes the indexes the getters below cast by (0 identity, 1 jobs, 2 personal,
     * 3 manpower, 4 photo) and the cases in onTabSelect; each fragment is given its 1-based
     * position.
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles.add("身份");
        tabFragments.add(IdentityFragment.newInstance(1));
        tabTitles.add("求职信息");
        tabFragments.add(JobsFragment.newInstance(2));
        tabTitles.add("个人资料");
        tabFragments.add(PersonalFragment.newInstance(3));
        tabTitles.add("人力");
        tabFragments.add(ManpowerFragment.newInstance(4));
        tabTitles.add("照片");
        tabFragments.add(PhotoFragment.newInstance(5));
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(tabTitles, tabFragments);
        mHouseKeeperVp.setAdapter(pagerAdapter);
        // A limit of 5 with five pages keeps every fragment created and attached, so the getters
        // can read tabs the user has not opened.
        mHouseKeeperVp.setOffscreenPageLimit(5);
        mHouseKeeperStl.setViewPager(mHouseKeeperVp);
        // currentTab is 0 on first setup, so the first tab is shown.
        mHouseKeeperStl.setCurrentTab(currentTab);
        mHouseKeeperStl.setOnTabSelectListener(tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i("AddHouseKeeperActitivy", "position====" + position);
                //向后切换时逐页校验，校验不通过则停留在该页
                if (position > currentTab) {
                    for (int i = currentTab; i < position; i++) {
                        switch (i) {
                            case 0:
                                IdentityBean identityBean = getIdentityBean();
                                boolean identityInvalid = presenter.validateIdentity(identityBean);
                                // Each validator returns true when the data fails, so true stops
                                // the move.
                                if (identityInvalid) {
                                    mHouseKeeperStl.setCurrentTab(i);
                                    return;
                                }
                                break;
                            case 1:
                                JobsBean jobsBean = getJobsBean();
                                boolean jobsInvalid = presenter.validateJobs(jobsBean);
                                if (jobsInvalid) {
                                    mHouseKeeperStl.setCurrentTab(i);
                                    return;
                                }
                                break;
                            case 2:
                                PersonalBean personalBean = getPersonalBean();
                                boolean personalInvalid = presenter.validatePersonal(personalBean);
                                if (personalInvalid) {
                                    mHouseKeeperStl.setCurrentTab(i);
                                    return;
                                }
                                break;
                            case 3:
                                ManpowerBean manpowerBean = getManpowerBean();
                                boolean manpowerInvalid = presenter.validateManpower(manpowerBean);
                                if (manpowerInvalid) {
                                    mHouseKeeperStl.setCurrentTab(i);
                                    return;
                                }
                                break;


                        }

                    }
                }
                // Reached only when the move went backward or every tab passed over was valid.
                currentTab = position;

            }

            @Override
            public void onTabReselect(int position) {
                Log.i("AddHouseKeeperActitivy", "onTabReselect====position====" + position);
            }
        });
    }


    /**
     * Each getter casts by a fixed index and has the fragment build its bean now, so the result
     * reflects the form at call time.
     */
    public IdentityBean getIdentityBean() {
        IdentityFragment fragment = (IdentityFragment) tabFragments.get(0);
        return fragment.getIdentityBean();
    }

    public JobsBean getJobsBean() {
        JobsFragment fragment = (JobsFragment) tabFragments.get(1);
        return fragment.buildJobsBean();
    }

    public ManpowerBean getManpowerBean() {
        ManpowerFragment fragment = (ManpowerFragment) tabFragments.get(3);
        return fragment.buildManpowerBean();
    }

    public PersonalBean getPersonalBean() {
        PersonalFragment fragment = (PersonalFragment) tabFragments.get(2);
        return fragment.buildPersonalBean();
    }

    public PhotoBean getPhotoBean() {
        PhotoFragment fragment = (PhotoFragment) tabFragments.get(4);
        return fragment.buildPhotoBean();
    }

    /**
     * The next tab is counted from the tab shown; the tabs from the last accepted one up to it
     * are validated first.
     */
    public void selectNextTab() {
        // setCurrentTab alone neither validates nor moves currentTab, so the move goes through
        // the same check as a tap on the next tab.
        int next = mHouseKeeperVp.getCurrentItem() + 1;
        mHouseKeeperStl.setCurrentTab(next);
        // The listener starts from currentTab, not the pager position, so from pager tab 1 with
        // currentTab still 0, the check begins again at identity.
        tabSelectListener.onTabSelect(next);
    }

    /**
     * Same extras as start, but the caller gets a result; with the snapshot source it receives
     * RESULT_OK and the house_keeper_snapshot_id extra.
     */
    public static void startForResult(Activity activity, HouseHolderDetailBean houseHolderDetailBean, String source, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("detailData", houseHolderDetailBean);
        intent.putExtra("house_keeper_edit_source", source);
        intent.setClass(activity, AddHouseKeeperActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
