/*
 * Shows contract templates in three swipeable tabs and reports template choices to a presenter.
 * initPage reads the contract id from the intent, builds parallel title and fragment lists, and
 * hands them to a pager adapter linked to the sliding tab strip. A choice goes through
 * onTemplateSelected, which remembers the template id and asks the presenter to apply it to the
 * contract. onTemplateClicked then opens the contract detail screen with that remembered id. The
 * presenter's loading and error callbacks map to a shared loading dialog and to toasts.
 */
package com.teltevex.pandaassistant.module.contract.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;
import com.teltevex.pandaassistant.module.contract.checkpdf.CheckContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.template.custom.CustomTemplateFragment;
import com.teltevex.pandaassistant.module.contract.template.numbers.NumbersTemplateFragment;
import com.teltevex.pandaassistant.module.contract.template.recommended.RecommendedTemplateFragment;

import app.housekeeper.adapter.TabPagerAdapter;
import app.assistant.core.module.contract.template.ContractTemplatePresenter;
import app.assistant.core.module.contract.template.ContractTemplateView;
import app.util.ToastUtils;
import mvp.base.BaseFragment;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class ContractTemplateActivity extends BaseMVPActivity<ContractTemplatePresenter> implements ContractTemplateView {

    public static void launch(Context context, String contractId) {
        Intent intent = new Intent();
        intent.setClass(context, ContractTemplateActivity.class);
        intent.putExtra("contract_id", contractId);
        context.startActivity(intent);
    }

    @BindView(R.id.stl_fragment_tab)
    public SlidingTabLayout mHouseKeeperStl;
    @BindView(R.id.vp_fragment_display)
    public ViewPager mContractTemplateVp;
    /**
     * Built in setupViewPager from contractTitles and pageFragments, which must share indexes:
     * title i labels fragment i.
     */
    public TabPagerAdapter pagerAdapter;

    public List<String> contractTitles; // 标题
    public List<BaseFragment> pageFragments; // fragment
    /**
     * Index of the tab shown first; 0 selects the first of the three tabs.
     */
    public int currentTab = 0;
    /**
     * Read once in initPage, then passed both to the presenter and to the detail screen.
     */
    public String contractId;
    /**
     * Null until onTemplateSelected runs, so a click before any selection passes null to the
     * detail screen.
     */
    public String selectedTemplate;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_template;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void initPage(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.title_contract_template), true);

        contractId = intent.getStringExtra("contract_id");

        // The lists must exist before setupViewPager hands them to the adapter, so this call comes
        // first.
        initTabData();
        setupViewPager();
    }


    public final void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(contractTitles, pageFragments);
        mContractTemplateVp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all three pages loaded whichever one is shown.
        mContractTemplateVp.setOffscreenPageLimit(2);
        mHouseKeeperStl.setViewPager(mContractTemplateVp);
        mHouseKeeperStl.setCurrentTab(currentTab);
        mHouseKeeperStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public final void initTabData() {
        contractTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        contractTitles.add("推荐模板");
        pageFragments.add(RecommendedTemplateFragment.newInstance());
        contractTitles.add("定制模板");
        pageFragments.add(CustomTemplateFragment.newInstance());
        contractTitles.add("余额份数");
        pageFragments.add(NumbersTemplateFragment.newInstance());
    }

    @Override
    public ContractTemplatePresenter createPresenter() {
        return new ContractTemplatePresenter(this);
    }


    public void onTemplateSelected(String templateId) {
        selectedTemplate = templateId;
        // Records the choice before the request so that onTemplateClicked can forward it later.
        presenter.selectTemplate(contractId, templateId);
    }

    @Override
    public void onTemplateClicked(UseContractTemplateBean contract) {
        // Passes the clicked template's uuid together with this screen's contract id, the fixed
        // value 1 and the last selected template id.
        CheckContractDetailActivity.start(this, contract.getUuid(), contractId, 1, selectedTemplate);
    }
}
