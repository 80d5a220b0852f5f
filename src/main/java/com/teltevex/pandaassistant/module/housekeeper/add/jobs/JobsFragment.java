/*
 * Presents the job step of the add-housekeeper form: two grids of toggle chips for work types and
 * skills, and three single-choice rows (home, experience, contract) filled from a picker dialog.
 * initView loads the option lists from AppData, builds the picker, marks earlier choices from the
 * host activity's detail bean, then draws both grids, so restoreSelections must run before
 * showTypes and showSkills for chips to appear selected. Chip taps flip the select flag on the
 * entries of workTypes and skillItems, and picker results land in homeCode, experienceCode and
 * contractCode; buildJobsBean reads both to assemble a JobsBean. Each grid shows at most 12 chips
 * until its unfold label is tapped.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.jobs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.JobsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;

import app.data.AppData;
import app.home.presenter.HomePresenter;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DensityUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mvp.base.BaseFragment;

public class JobsFragment extends BaseFragment {
    @BindView(R.id.tv_type_unfold)
    public TextView mTypeUnfoldTv;
    @BindView(R.id.tv_type_unfold_icon)
    public TextView mTypeUnfoldIconTv;
    @BindView(R.id.gl_jobs_type)
    public GridLayout mJobsTypeGl;
    @BindView(R.id.aiv_home)
    public AutoAddCustomerItemView mHomeAiv;
    @BindView(R.id.aiv_experience)
    public AutoAddCustomerItemView mExperienceAiv;
    @BindView(R.id.aiv_contract)
    public AutoAddCustomerItemView mContractAiv;
    @BindView(R.id.tv_skill_unfold)
    public TextView mSkillUnfoldTv;
    @BindView(R.id.tv_skill_unfold_icon)
    public TextView mSkillUnfoldIconTv;
    @BindView(R.id.gl_jobs_skill)
    public GridLayout mJobsSkillGl;
    @BindView(R.id.tv_next)
    public TextView mNextTv;

    /**
     * Holds the mode the next showTypes call will draw, not the current one: showTypes stores the
     * opposite of what it drew, so starting at false gives a collapsed grid and leaves true, and
     * the next unfold tap draws every chip and resets it to false.
     */
    public boolean typeExpanded = false;//工种折叠标志
    public boolean skillExpanded = false;//技能折叠标志
    public LayoutInflater inflater;
    public List<WorkTypeItemBean> workTypes = new ArrayList<>();
    public List<WorkTypeItemBean> skillItems = new ArrayList<>();
    public SelectorPicker itemPicker;
    public List<BasicItemInfoEnumsBean> homeTypes;
    public List<BasicItemInfoEnumsBean> experienceOptions;
    public List<BasicItemInfoEnumsBean> contractOptions;
    /**
     * Picker codes for the three single-choice rows; -1 means nothing was chosen or a restored
     * name matched no option, and the value goes into JobsBean as it is.
     */
    public int homeCode = -1;
    public int experienceCode = -1;
    public int contractCode = -1;

    /**
     * Stores the given id in the argument bundle under the key "id".
     */
    public static JobsFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        JobsFragment fragment = new JobsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_house_keeper_jobs;
    }

    @Override
    public void logFragment() {
        LogUtil.i("==========================JobsFragment==========================");
    }

    /**
     * Order matters: the option lists are loaded before restoreSelections searches them, the
     * inflater is set before showTypes and showSkills inflate chips, and restoring comes before
     * drawing so chip styles reflect the restored flags.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        workTypes = AppData.getAppData().getWorkTypes();
        skillItems = AppData.getAppData().getSecondWorkTypes();
        homeTypes = AppData.getAppData().getAddBaseInfoEnums().getHomeType();
        experienceOptions = AppData.getAppData().getAddBaseInfoEnums().getExperience();
        contractOptions = AppData.getAppData().getAddBaseInfoEnums().getContract();
        inflater = LayoutInflater.from(mActivity);
        LayoutInflater.from(mActivity);
        setupItemPicker();
        restoreSelections();
        showTypes(workTypes, typeExpanded);
        showSkills(skillItems, skillExpanded);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }


    /**
     * Creates the one picker shared by the three rows; the itemType passed to showArea in
     * onClicked (1 home, 2 experience, 3 contract) decides which row and code receive the result,
     * and selectItem is stored as that row's code.
     */
    public final void setupItemPicker() {
        itemPicker = new SelectorPicker(getActivity(), new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int itemType, int selectItem, String selectName) {
                Log.e("IdentityFragment", "itemType======" + itemType + "selectItem=======" + selectName);
                // An empty name returns early, leaving the row's text and code as they were.
                if (TextUtils.isEmpty(selectName)) return;
                switch (itemType) {
                    case 1:
                        mHomeAiv.setTvContent(selectName);
                        homeCode = selectItem;
                        break;
                    case 2:
                        mExperienceAiv.setTvContent(selectName);
                        experienceCode = selectItem;
                        break;
                    case 3:
                        mContractAiv.setTvContent(selectName);
                        contractCode = selectItem;
                        break;
                }
            }
        });
    }


    /**
     * Clears the type grid and rebuilds it from workTypes: when expanded is false and there are
     * more than 12 entries only the first 12 are drawn, otherwise all are, e.g. 20 types collapsed
     * give 12 chips while 8 types always give 8. Afterwards it flips typeExpanded and sets the
     * unfold label to match.
     */
    public final void showTypes(List<WorkTypeItemBean> workTypes, boolean expanded) {
        int topNum = workTypes.size();
        mJobsTypeGl.removeAllViews();
        if (expanded == false) {
            if (workTypes.size() > 12) {
                topNum = 12;
            }
        }

        LogUtil.i("showJobsTypeView==============top===================" + topNum);
        for (int i = 0; i < topNum; i++) {
            View jobTypeView = inflater.inflate(R.layout.adapter_item_choose, mJobsTypeGl, false);
            TextView tvOption = jobTypeView.findViewById(R.id.tv_option);
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            // Four chips per row: the screen width minus 16dp padding on each side and three 5dp
            // gaps, split four ways; if dp2px gives 48 for 16dp and 15 for 5dp on a 1080px screen,
            // that is (1080 - 96 - 45) / 4 = 234px, with the remainder dropped by integer
            // division.
            int left = screenWidth - DensityUtils.dp2px(getActivity(), 16) * 2 - DensityUtils.dp2px(getActivity(), 5) * 3;
            int m_width = left / 4;
            //动态设置宽度
            ViewGroup.LayoutParams layout_param = tvOption.getLayoutParams();
            layout_param.width = m_width;
            // The width change is applied through setLayoutParams; params that are not
            // MarginLayoutParams are wrapped in a new MarginLayoutParams, which copies their width
            // and height.
            if (layout_param instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams temp = (ViewGroup.MarginLayoutParams) layout_param;
                tvOption.setLayoutParams(temp);
            } else {
                ViewGroup.MarginLayoutParams tep = new ViewGroup.MarginLayoutParams(layout_param);
                tvOption.setLayoutParams(tep);
            }
            tvOption.setText(workTypes.get(i).getName());
            // The starting style comes from the entry's select flag, so rebuilding the grid on
            // unfold keeps choices made by taps or by restoreSelections.
            boolean isSelected = workTypes.get(i).isSelect();
            LogUtil.i("showJobsTypeView=============isSelected==========================" + isSelected);
            tvOption.setBackgroundResource(isSelected ? R.drawable.shape_blue_has_storke : R.drawable.shape_grey_solid);
            tvOption.setTextColor(isSelected ? getResources().getColor(R.color.color_0089ff) : getResources().getColor(R.color.color_333333));
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            // Each tap reads the current flag, switches the chip to the opposite style and stores
            // the negated flag, so repeated taps alternate between selected and unselected.
            tvOption.setOnClickListener(view -> {
                boolean selectTag = workTypes.get(finalI).isSelect();
                tvOption.setBackgroundResource(selectTag ? R.drawable.shape_grey_solid : R.drawable.shape_blue_has_storke);
                tvOption.setTextColor(selectTag ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_0089ff));
                workTypes.get(finalI).setSelect(!selectTag);
                this.workTypes.get(finalI).setSelect(!selectTag);
            });
            mJobsTypeGl.addView(jobTypeView);
        }
        typeExpanded = !expanded;
        // The label names the action of the next tap: grey "展开" with the unfold icon after a
        // collapsed draw, blue "收起" with the fold icon after a full one.
        if (expanded == false) {
            mTypeUnfoldTv.setText("展开");
            mTypeUnfoldTv.setTextColor(getResources().getColor(R.color.color_333333));
            mTypeUnfoldIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_unfold));
        } else {
            mTypeUnfoldTv.setText("收起");
            mTypeUnfoldTv.setTextColor(getResources().getColor(R.color.color_0089ff));
            mTypeUnfoldIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_fold));
        }

    }


    /**
     * Same procedure as showTypes, applied to the skill grid, skillItems, skillExpanded and the
     * skill unfold label.
     */
    public final void showSkills(List<WorkTypeItemBean> skillItems, boolean expanded) {
        int topNum = skillItems.size();
        mJobsSkillGl.removeAllViews();
        if (expanded == false) {
            if (skillItems.size() > 12) {
                topNum = 12;
            }
        }
        LogUtil.i("showJobsTypeView==============top===================" + topNum);
        for (int i = 0; i < topNum; i++) {
            View skillView = inflater.inflate(R.layout.adapter_item_choose, mJobsSkillGl, false);
            TextView tvOption = skillView.findViewById(R.id.tv_option);
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int left = screenWidth - DensityUtils.dp2px(getActivity(), 16) * 2 - DensityUtils.dp2px(getActivity(), 5) * 3;
            int m_width = left / 4;
            //动态设置宽度
            ViewGroup.LayoutParams layout_param = tvOption.getLayoutParams();
            layout_param.width = m_width;
            if (layout_param instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams temp = (ViewGroup.MarginLayoutParams) layout_param;
                tvOption.setLayoutParams(temp);
            } else {
                ViewGroup.MarginLayoutParams tep = new ViewGroup.MarginLayoutParams(layout_param);
                tvOption.setLayoutParams(tep);
            }
            tvOption.setText(skillItems.get(i).getName());
            boolean isSelected = skillItems.get(i).isSelect();
            LogUtil.i("showJobsSkillView=============isSelected==========================" + isSelected);
            tvOption.setBackgroundResource(isSelected ? R.drawable.shape_blue_has_storke : R.drawable.shape_grey_solid);
            tvOption.setTextColor(isSelected ? getResources().getColor(R.color.color_0089ff) : getResources().getColor(R.color.color_333333));
            int finalI = i;
            tvOption.setOnClickListener(view -> {
                boolean selectTag = skillItems.get(finalI).isSelect();
                tvOption.setBackgroundResource(selectTag ? R.drawable.shape_grey_solid : R.drawable.shape_blue_has_storke);
                tvOption.setTextColor(selectTag ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_0089ff));
                skillItems.get(finalI).setSelect(!selectTag);
                this.skillItems.get(finalI).setSelect(!selectTag);

            });
            mJobsSkillGl.addView(skillView);
        }
        skillExpanded = !expanded;
        if (expanded == false) {
            mSkillUnfoldTv.setText("展开");
            mSkillUnfoldTv.setTextColor(getResources().getColor(R.color.color_333333));
            mSkillUnfoldIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_unfold));
        } else {
            mSkillUnfoldTv.setText("收起");
            mSkillUnfoldTv.setTextColor(getResources().getColor(R.color.color_0089ff));
            mSkillUnfoldIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_fold));
        }
    }


    /**
     * Routes the clicks wired by the view binding. The unfold labels redraw only when their list
     * has more than 12 entries, since shorter lists are already shown in full, and otherwise show
     * a toast; the three rows open the shared picker with the type code that setupItemPicker's
     * switch expects; the next button casts the host to AddHouseKeeperActivity, so this fragment
     * must live in that activity.
     */
    @OnClick({R.id.tv_type_unfold, R.id.aiv_home, R.id.aiv_experience, R.id.aiv_contract, R.id.tv_skill_unfold, R.id.tv_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_unfold:
                if (workTypes.size() > 12) {
                    showTypes(workTypes, typeExpanded);
                } else {
                    ToastUtils.show("已经全部展示了");
                }
                break;
            case R.id.aiv_home:
                itemPicker.showArea(1, "选择住家", homeTypes);
                break;
            case R.id.aiv_experience:
                itemPicker.showArea(2, "选择经验", experienceOptions);
                break;
            case R.id.aiv_contract:
                itemPicker.showArea(3, "选择合同制度", contractOptions);
                break;
            case R.id.tv_skill_unfold:
                if (skillItems.size() > 12) {
                    showSkills(skillItems, skillExpanded);
                } else {
                    ToastUtils.show("已经全部展示了");
                }
                break;
            case R.id.tv_next:
                ((AddHouseKeeperActivity) getActivity()).selectNextTab();
                break;
        }
    }


    /**
     * Collects the form's current state: type and skill are comma-joined ids of the selected
     * entries, empty when none is selected, and the three codes are -1 for rows never set.
     */
    public JobsBean buildJobsBean() {
        JobsBean jobsBean = new JobsBean();
        String type = getSelectedIds(workTypes);
        String skill = getSelectedIds(skillItems);
        jobsBean.setType(type);
        jobsBean.setSkill(skill);
        jobsBean.setHome(homeCode);
        jobsBean.setExperience(experienceCode);
        jobsBean.setContract(contractCode);
        return jobsBean;
    }

    /**
     * Marks choices from the host activity's stored detail and returns early when there is none,
     * leaving every chip unselected and the codes at -1. It relies on the option lists loaded in
     * initView and on the host being AddHouseKeeperActivity.
     */
    public final void restoreSelections() {
        HouseHolderDetailBean houseHolderDetail = ((AddHouseKeeperActivity) getActivity()).getHouseHolderDetail();
        if (houseHolderDetail == null) return;

        String workType = houseHolderDetail.getWorkType();//工种
        LogUtil.i("worktype=============" + workType);
        if (!TextUtils.isEmpty(workType)) {
            // A comma after the first character means several ids: "2,5" selects the entries whose
            // id is 2 or 5; otherwise the whole string is compared as one id.
            if (workType.indexOf(",") > 0) {
                List<String> ids = Arrays.asList(workType.split(","));
                for (int m = 0; m < ids.size(); m++) {
                    String item = ids.get(m);
                    for (int i = 0; i < workTypes.size(); i++) {
                        // Ids are matched by their string form, so "5" matches an entry whose
                        // getId is 5.
                        if (item.equals("" + workTypes.get(i).getId())) {
                            workTypes.get(i).setSelect(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < workTypes.size(); i++) {
                    if (workType.equals("" + workTypes.get(i).getId())) {
                        workTypes.get(i).setSelect(true);
                    }
                }
            }

        }

        // The three single-choice fields arrive as display names: the name is shown directly and
        // its code is found by comparing option names; if several options share the name the last
        // one's code wins, and with no match the text shows while the code stays unchanged.
        String isHome = houseHolderDetail.getIsHome();
        if (!TextUtils.isEmpty(isHome)) {
            mHomeAiv.setTvContent(isHome);
            for (int j = 0; j < homeTypes.size(); j++) {
                if (isHome.equals(homeTypes.get(j).getName())){
                    homeCode = homeTypes.get(j).getCode();
                }
            }
        }

        String experience = houseHolderDetail.getExperience();
        if (!TextUtils.isEmpty(experience)) {
            mExperienceAiv.setTvContent(experience);
            for (int j = 0; j < experienceOptions.size(); j++) {
                if (experience.equals(experienceOptions.get(j).getName())){
                    experienceCode = experienceOptions.get(j).getCode();
                }
            }

        }

        String contractWorkSystem = houseHolderDetail.getContractWorkSystem();
        if (!TextUtils.isEmpty(contractWorkSystem)) {
            mContractAiv.setTvContent(contractWorkSystem);
            for (int j = 0; j < contractOptions.size(); j++) {
                if (contractWorkSystem.equals(contractOptions.get(j).getName())){
                    contractCode = contractOptions.get(j).getCode();
                }
            }

        }

        // Skill ids follow the same comma rule as work types.
        String skillIds = houseHolderDetail.getWorkSkillIdsStr();
        LogUtil.i("skillIds=============" + skillIds);
        if (!TextUtils.isEmpty(skillIds)) {
            if (skillIds.indexOf(",") > 0) {//多类型
                List<String> ids = java.util.Arrays.asList(skillIds.split(","));
                for (int m = 0; m < ids.size(); m++) {
                    String item = ids.get(m);
                    for (int i = 0; i < skillItems.size(); i++) {
                        if (item.equals("" + skillItems.get(i).getId())) {
                            skillItems.get(i).setSelect(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < skillItems.size(); i++) {
                    if (skillIds.equals("" + skillItems.get(i).getId())) {
                        skillItems.get(i).setSelect(true);
                    }
                }
            }

        }
    }

    /**
     * Walks the list in order and joins the ids of selected entries; j counts selections so a
     * comma goes before every id but the first, e.g. selected ids 4 then 9 give "4" and then
     * "4,9". Returns an empty string when nothing is selected.
     */
    public final String getSelectedIds(List<WorkTypeItemBean> workTypes) {//返回type或skill的ids
        int j = 0;
        String ids = "";
        for (int i = 0; i < workTypes.size(); i++) {
            boolean select = workTypes.get(i).isSelect();
            if (select) {
                j++;
                if (j > 1) {
                    ids = ids + "," + workTypes.get(i).getId();
                } else {
                    ids = ids + workTypes.get(i).getId();
                }
            }
        }
        Log.i("getIds", "ids==================" + ids);
        return ids;
    }
}
