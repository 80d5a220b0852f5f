/*
 * Collects a housekeeper's manpower data: a grade salary and an expected salary range, each with a
 * show/hide switch, a work status picked from a grid, and separate lists of work and training
 * experiences. initView loads enum data from AppData, builds the status items and salary option
 * lists, and back-fills fields from the hosting AddHouseKeeperActivity's existing detail. Only
 * after that does it attach the listeners and render both experience lists. Experiences are added,
 * edited or deleted through AddExperienceActivity, whose results come back in onActivityResult,
 * which updates the matching list and re-renders it. buildManpowerBean packs the current field
 * values into a ManpowerBean, merging both lists and tagging work entries 1 and training entries
 * 2.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.manpower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.ExperienceBean;
import com.teltevex.pandaassistant.bean.HomeWorkExperienceListBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.ManpowerBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;

import app.data.AppData;
import app.home.presenter.HomePresenter;
import app.housekeeper.adapter.ChooseItemAdapter;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseFragment;

/**
 * 人力资料
 *
 * 此页面展示以下模块
 * 级别薪资--是否展示级别薪资
 * 期望薪资--是否展示期望薪资
 * 用户状态
 * 工作经历
 * 培训经历
 */

public class ManpowerFragment extends BaseFragment {

    @BindView(R.id.aiv_grade_salary)
    public AutoAddCustomerItemView mGradSalaryAiv;
    @BindView(R.id.aiv_expected_salary)
    public AutoAddCustomerItemView mExpectedSalaryAiv;
    @BindView(R.id.rv_manpower_status)
    public RecyclerView mManpowerStatusRv;
    @BindView(R.id.s_grade_salary)
    public Switch mGradSalaryS;
    @BindView(R.id.s_expected_salary)
    public Switch mExpectedSalaryS;
    @BindView(R.id.tv_expected_salary_show)
    public TextView mExpectedSalaryShowTv;
    @BindView(R.id.tv_grade_salary_show)
    public TextView mGradeSalaryShowTv;
    @BindView(R.id.tv_work_experience_add)
    public TextView mWorkExperienceAddTv;
    @BindView(R.id.ll_work_experience)
    public LinearLayout mWorkExperienceAreaLl;
    @BindView(R.id.tv_training_experience_add)
    public TextView mTrainingExperienceAddTv;
    @BindView(R.id.ll_training_experience)
    public LinearLayout mTrainingExperienceLl;
    @BindView(R.id.tv_next)
    public TextView mNextTv;
    /**
     * Set either from the picker's reported selectPosition or from the detail's salary level id; a
     * value above 0 counts as chosen and is required before the grade switch may be turned on.
     */
    public int gradeSalaryCode;//级别薪资
    /**
     * The switch listener writes 1 or 0, while back-fill copies whatever integer the detail holds,
     * so readers test for greater than 0 rather than equal to 1.
     */
    public int gradeSalaryDisplay;//级别薪资是否显示，大于0显示
    public int expectedSalaryDisplay;//期望薪资是否显示，大于0显示
    /**
     * Code of the selected status item; it stays 0 until the user taps an item or back-fill finds
     * a title match.
     */
    public int workStatusCode;//用户状态
    /**
     * Together with expectedSalaryMax, a range counts as chosen only when min is at least 0 and
     * max is above 0; the defaults 0/0 fail this test, while 0-500 passes.
     */
    public int expectedSalaryMin;//期望薪资最小值
    public int expectedSalaryMax;//期望薪资最大值
    /**
     * Created in initView after back-fill, and used by both render methods, so rendering must not
     * happen before this is assigned.
     */
    public LayoutInflater layoutInflater;

    //级别薪资
    public List<ChooseItemBean> salaryLevels;
    /**
     * One picker serves both grade salary (item type 1001) and expected salary (item type 1002);
     * its callback branches on the item type.
     */
    public SelectorPicker salaryPicker;

    //用户状态的数据
    public List<ChooseItemBean> workStatusItems;
    /**
     * Shares the workStatusItems list, so selections marked during back-fill show up once the
     * adapter is attached.
     */
    public ChooseItemAdapter statusAdapter;
    public List<BasicItemInfoEnumsBean> workStatusEnums;

    /**
     * Stores the id under the key "id" in the fragment arguments; nothing in this class reads it
     * back.
     */
    public static ManpowerFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ManpowerFragment fragment = new ManpowerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void logFragment() {
        LogUtil.i("==========================ManpowerFragment==========================");
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Filled by buildSalaryOptions with 200 entries each: the minimum list runs 0, 500, … 99500
     * and the maximum list runs 500, 1000, … 100000.
     */
    public List<String> minSalaryOptions = new ArrayList<>();
    public List<String> maxSalaryOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_house_keeper_manpower;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        salaryLevels = AppData.getAppData().getChooseItems();

        workStatusEnums = AppData.getAppData().getAddBaseInfoEnums().getWorkStatus();
        // Must be built before fillFromHouseholderDetail, which searches these items by title to
        // preselect the stored status.
        workStatusItems = buildWorkStatusItems();

        buildSalaryOptions();

        // Runs before the switch listeners are attached, so its setChecked calls do not trigger
        // the "choose first" toast and reset logic.
        fillFromHouseholderDetail();
        initSalaryPicker();//薪资选择器

        // Needed by the render calls at the end of this method and by later re-renders from
        // onActivityResult.
        layoutInflater = LayoutInflater.from(mContext);

        mGradSalaryS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            /**
             * 级别薪资是否展示
             */
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("ManpowerFragment", "b=============" + b);
                // Turning the switch on with no grade chosen shows a toast and forces the switch
                // back to off; with a grade chosen, the flag and its label follow the switch.
                if (gradeSalaryCode > 0) {//用户选定过级别薪资
                    if (b) {
                        gradeSalaryDisplay = 1;
                        mGradeSalaryShowTv.setText("展示");
                    } else {
                        gradeSalaryDisplay = 0;
                        mGradeSalaryShowTv.setText("不展示");
                    }
                } else {
                    ToastUtils.show("请先选择级别薪资");
                    mGradSalaryS.setChecked(false);
                }
            }
        });

        mExpectedSalaryS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            /**
             * 期望薪资是否展示
             */
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("ManpowerFragment", "b=============" + b);
                // Uses the same "range chosen" test as back-fill, so a range loaded from the
                // detail lets the switch be turned on without picking again.
                if (expectedSalaryMin >= 0 && expectedSalaryMax > 0) {//用户选定过期望薪资
                    if (b) {
                        expectedSalaryDisplay = 1;
                        mExpectedSalaryShowTv.setText("展示");
                    } else {
                        expectedSalaryDisplay = 0;
                        mExpectedSalaryShowTv.setText("不展示");
                    }
                } else {
                    ToastUtils.show("请先选择期望薪资");
                    mExpectedSalaryS.setChecked(false);
                }
            }
        });

        //初始化用户状态
        statusAdapter = new ChooseItemAdapter(workStatusItems, getActivity());
        // Four status items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mManpowerStatusRv.setLayoutManager(gridLayoutManager);
        mManpowerStatusRv.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter marks the tapped position, and the code is read from the same list
                // index, so the adapter and workStatusItems must stay in the same order.
                statusAdapter.selectItem(position);
                workStatusCode = workStatusItems.get(position).getCode();
            }
        });

        //工作经历
        renderWorkExperiences(workExperiences);
        //培训经历
        renderTrainingExperiences(trainingExperiences);
    }

    /**
     * 构建用户状态数据源
     */
    public final ArrayList<ChooseItemBean> buildWorkStatusItems() {
        // Copies each enum's code and name into a code and title, keeping the order; the titles
        // are later compared with the detail's workStatus string.
        ArrayList<ChooseItemBean> chooseItemBeans = new ArrayList<ChooseItemBean>();
        ChooseItemBean chooseItemBean;
        for (int i = 0; i < workStatusEnums.size(); i++) {
            chooseItemBean = new ChooseItemBean();
            chooseItemBean.setCode(workStatusEnums.get(i).getCode());
            chooseItemBean.setTitle(workStatusEnums.get(i).getName());
            chooseItemBeans.add(chooseItemBean);
        }
        return chooseItemBeans;
    }

    /**
     * 初始化期望薪资参数
     */
    public final void buildSalaryOptions() {
        // Starting at -500 makes the first value added 0, so the minimum list begins at 0 while
        // the maximum list below begins at 500.
        int minSalary = -500;
        for (int i = 0; i < 200; i++) {
            minSalary += 500;
            minSalaryOptions.add(minSalary + "");
        }
        int manSalary = 0;
        for (int i = 0; i < 200; i++) {
            manSalary += 500;
            maxSalaryOptions.add(manSalary + "");
        }
    }

    /**
     * 薪资选择器
     */
    public final void initSalaryPicker() {
        salaryPicker = new SelectorPicker(getActivity(), new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int itemType, int selectPosition, String selectItem) {
                Log.e("IdentityFragment", "itemType======"+ itemType + "selectItem=======" + selectItem);
                // An empty selection is ignored, leaving the current values unchanged.
                if (TextUtils.isEmpty(selectItem)) {
                    return;
                }

                switch (itemType) {
                    case 1001://级别薪资
                        mGradSalaryAiv.setTvContent(selectItem);
                        // The grade code is the position reported by the picker for the list built
                        // from salaryLevels.
                        gradeSalaryCode = selectPosition;
                        break;
                    case 1002://期望薪资

                        // The selection arrives as "min-max"; for example, "3000-5000" gives min
                        // 3000 and max 5000, while "5000-3000" shows a toast and keeps the
                        // previous range.
                        int min = parseMinSalary(selectItem);
                        int max = parseMaxSalary(selectItem);
                        if (min > max) {
                            ToastUtils.show("最低薪资不能大于最高薪资");
                            return;
                        }

                        mExpectedSalaryAiv.setTvContent(selectItem);
                        expectedSalaryMin = min;
                        expectedSalaryMax = max;

                        break;
                }
            }
        });
    }

    /**
     * 用已有的家政员详情回填页面
     */
    public final void fillFromHouseholderDetail() {
        // Casts the host to AddHouseKeeperActivity, so this fragment only works inside that
        // activity; a null detail means a new entry and skips all back-fill.
        HouseHolderDetailBean householderDetail = ((AddHouseKeeperActivity) getActivity()).getHouseHolderDetail();
        if (householderDetail != null) {

            // The name is shown only when it is non-empty, but the id is copied whenever a salary
            // level object exists.
            if (householderDetail.getSalaryLevel() != null) {//级别薪资
                String name = householderDetail.getSalaryLevel().getName();
                int code = householderDetail.getSalaryLevel().getId();
                if (!TextUtils.isEmpty(name)) {
                    mGradSalaryAiv.setTvContent(name);
                }

                gradeSalaryCode = code;
            }

            gradeSalaryDisplay = householderDetail.getIsMoneyLevelDisplay();//级别薪资是否展示
            if (gradeSalaryDisplay > 0) {
                mGradSalaryS.setChecked(true);
                mGradeSalaryShowTv.setText("展示");
            } else {
                mGradSalaryS.setChecked(false);
                mGradeSalaryShowTv.setText("不展示");
            }

            expectedSalaryMin = householderDetail.getExpectedSalaryMin();//期望薪资--min
            expectedSalaryMax = householderDetail.getExpectedSalaryMax();//期望薪资--max
            if (expectedSalaryMin >= 0 && expectedSalaryMax > 0) {
                mExpectedSalaryAiv.setTvContent(expectedSalaryMin + "-" + expectedSalaryMax);
            }
            expectedSalaryDisplay = householderDetail.getIsExpectedSalaryDisplay();//期望薪资是否展示
            if (expectedSalaryDisplay > 0) {
                mExpectedSalaryS.setChecked(true);
                mExpectedSalaryShowTv.setText("展示");
            } else {
                mExpectedSalaryS.setChecked(false);
                mExpectedSalaryShowTv.setText("不展示");
            }

            // Matches the stored status against item titles; every matching item is marked
            // selected, and the code of the last match wins.
            String workStatus = householderDetail.getWorkStatus();//用户状态
            if (!TextUtils.isEmpty(workStatus)) {
                for (int i = 0; i < workStatusItems.size(); i++) {
                    if (workStatus.equals(workStatusItems.get(i).getTitle())) {
                        workStatusItems.get(i).setSelect(true);
                        workStatusCode = workStatusItems.get(i).getCode();
                    }
                }
            }

            // The default empty lists are replaced only when the detail's list has entries.
            List<HomeWorkExperienceListBean> belreriaExperienceList = householderDetail.getBelreriaExperienceList();
            if (belreriaExperienceList.size() > 0) {
                workExperiences = toExperienceBeans(belreriaExperienceList);//工作经历
            }

            List<HomeWorkExperienceListBean> trainBelreriaExperienceList = householderDetail.getTrainBelreriaExperienceList();
            if (trainBelreriaExperienceList.size() > 0) {
                trainingExperiences = toExperienceBeans(trainBelreriaExperienceList);//培训经历
            }

        }
    }

    //工作经历
    public List<ExperienceBean> workExperiences = new ArrayList<>();
    //培训经历
    public List<ExperienceBean> trainingExperiences = new ArrayList<>();
    /**
     * 跳转到AddExperienceActivity返回时
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled; a missing "item_index" extra defaults to 0, and
        // "operation_type" is read under that key for every request code.
        if (resultCode == Activity.RESULT_OK) {
            ExperienceBean resultBean = (ExperienceBean) data.getSerializableExtra("experience_bean_result");
            String operation_type = data.getStringExtra("operation_type");
            int item_index = data.getIntExtra("item_index", 0);
            LogUtil.i("operation_type=======" + operation_type);
            LogUtil.i("item_index=======" + item_index);
            switch (requestCode) {
                // Request codes 1003 and 1004 append a returned bean to the end of the list; the
                // list is re-rendered whether or not a bean came back.
                case 1003://添加工作经历
                    if (resultBean!=null) {
                        workExperiences.add(resultBean);
                    }
                    renderWorkExperiences(workExperiences);
                    break;
                case 1004://添加培训经历
                    if (resultBean!=null) {
                        trainingExperiences.add(resultBean);
                    }
                    renderTrainingExperiences(trainingExperiences);
                    break;
                case 1005://修改/删除工作经历
                    if (!TextUtils.isEmpty(operation_type)){
                        // Operation "1" replaces the entry at item_index and "2" removes it; any
                        // other value leaves the list unchanged apart from the re-render.
                        if (operation_type.equals("1")) {
                            workExperiences.set(item_index, resultBean);
                        } else if (operation_type.equals("2")) {
                            workExperiences.remove(item_index);
                        }
                    }
                    renderWorkExperiences(workExperiences);
                    break;
                case 1006://修改/删除培训经历
                    if (!TextUtils.isEmpty(operation_type)){
                        if (operation_type.equals("1")) {
                            trainingExperiences.set(item_index, resultBean);
                        } else if (operation_type.equals("2")) {
                            trainingExperiences.remove(item_index);
                        }
                    }
                    renderTrainingExperiences(trainingExperiences);
                    break;
            }
        }
    }

    /**
     * 解析最大值
     */
    public final int parseMaxSalary(String item) {

        // Returns the part after the first "-", e.g. 5000 from "3000-5000"; an empty string gives
        // 0.
        if (TextUtils.isEmpty(item)) {
            return 0;
        }
        String[] split = item.split("-");
        int min = Integer.parseInt(split[1]);
        return min;
    }

    /**
     * Returns the part before the first "-", e.g. 3000 from "3000-5000"; an empty string gives 0.
     */
    public final int parseMinSalary(String item) {
        if (TextUtils.isEmpty(item)) {
            return 0;
        }
        String[] split = item.split("-");
        int min = Integer.parseInt(split[0]);
        return min;
    }

    /**
     * Bound through ManpowerFragment_ViewBinding to five views; each branch either opens a picker,
     * starts AddExperienceActivity for a result, or hands control to the host activity.
     */
    @OnClick({R.id.aiv_grade_salary, R.id.aiv_expected_salary, R.id.tv_work_experience_add,
            R.id.tv_training_experience_add, R.id.tv_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.aiv_grade_salary://级别薪资
                // Grade levels are shown in single-list mode after being converted to
                // BasicItemInfoEnumsBean.
                salaryPicker.showArea(1001, "选择级别薪资", toBasicItemInfos(salaryLevels));
                break;
            case R.id.aiv_expected_salary://期望薪资
                // Two columns, minimum and maximum; their combined selection comes back as the
                // "min-max" string parsed in the picker callback.
                salaryPicker.showOptions(1002, "选择期望薪资", minSalaryOptions, maxSalaryOptions);
                break;
            case R.id.tv_work_experience_add://添加工作经历
                // Each list is capped at 10 entries; for example, with 10 work entries the add
                // screen is not opened.
                if (workExperiences.size() >= 10) {
                    ToastUtils.show("最多只能添加10条工作经历");
                    return;
                }
                Intent intent_work = new Intent(getActivity(), AddExperienceActivity.class);
                intent_work.putExtra("type", "1");
                startActivityForResult(intent_work, 1003);
                break;
            case R.id.tv_training_experience_add://添加培训经历
                if (trainingExperiences.size() >= 10) {
                    ToastUtils.show("最多只能添加10条培训经历");
                    return;
                }
                Intent intent_train = new Intent(getActivity(), AddExperienceActivity.class);
                intent_train.putExtra("type", "2");
                startActivityForResult(intent_train, 1004);
                break;
            case R.id.tv_next://下一步
                // Only moves the host activity to its next tab; the page data is read separately
                // through buildManpowerBean.
                AddHouseKeeperActivity activity = (AddHouseKeeperActivity) getActivity();
                activity.selectNextTab();

                break;
        }
    }

    /**
     * Maps each item's id to code and its name to name, keeping the list order.
     */
    public final ArrayList<BasicItemInfoEnumsBean> toBasicItemInfos(List<ChooseItemBean> chooseItems) {
        ArrayList<BasicItemInfoEnumsBean> homeFacilities = new ArrayList<>();
        for (int i = 0; i < chooseItems.size(); i++) {
            BasicItemInfoEnumsBean homeFacility = new BasicItemInfoEnumsBean();
            homeFacility.setCode(chooseItems.get(i).getId());
            homeFacility.setName(chooseItems.get(i).getName());
            homeFacilities.add(homeFacility);
        }
        return homeFacilities;
    }

    /**
     * Takes a snapshot of the current field values; any value not set by the user or by back-fill
     * is sent as 0.
     */
    public ManpowerBean buildManpowerBean() {
        ManpowerBean manpowerBean = new ManpowerBean();
        manpowerBean.setGradSalaryCode(gradeSalaryCode);
        manpowerBean.setIsMoneyLevelDisplay(gradeSalaryDisplay);
        manpowerBean.setIsExpectedSalaryDisplay(expectedSalaryDisplay);
        manpowerBean.setExpectedSalaryMin(expectedSalaryMin);
        manpowerBean.setExpectedSalaryMax(expectedSalaryMax);
        manpowerBean.setmWorkStatusCode(workStatusCode);
        manpowerBean.setmExperienceList(mergeExperiences(workExperiences, trainingExperiences));
        return manpowerBean;
    }

    /**
     * 工作经历和培训经历合并
     */
    public final List<ExperienceBean> mergeExperiences(List<ExperienceBean> workExperiences, List<ExperienceBean> trainingExperiences) {
        // Work entries come first, followed by training entries, and each is copied into a new
        // bean so the displayed lists keep their date-only times.
        List<ExperienceBean> experienceBeans = new ArrayList<>();
        ExperienceBean experienceBean;
        for (int i = 0; i < workExperiences.size(); i++) {
            experienceBean = new ExperienceBean();
            // Appends a midnight time to the date string, so a 10-character date becomes date plus
            // " 00:00:00".
            experienceBean.setStartTime(workExperiences.get(i).getStartTime() + " 00:00:00");
            experienceBean.setEndTime(workExperiences.get(i).getEndTime() + " 00:00:00");
            experienceBean.setExperienceContent(workExperiences.get(i).getExperienceContent());
            // Work entries carry type 1 and their salary range; training entries below carry type
            // 2 and no salary.
            experienceBean.setExperienceType(1);
            experienceBean.setMinMonthlySalary(workExperiences.get(i).getMinMonthlySalary());
            experienceBean.setMaxMonthlySalary(workExperiences.get(i).getMaxMonthlySalary());
            experienceBeans.add(experienceBean);
        }

        for (int i = 0; i < trainingExperiences.size(); i++) {
            experienceBean = new ExperienceBean();
            experienceBean.setStartTime(trainingExperiences.get(i).getStartTime() + " 00:00:00");
            experienceBean.setEndTime(trainingExperiences.get(i).getEndTime() + " 00:00:00");
            experienceBean.setExperienceContent(trainingExperiences.get(i).getExperienceContent());
            experienceBean.setExperienceType(2);
            experienceBeans.add(experienceBean);
        }
        return experienceBeans;
    }

    /**
     * 展示工作经历
     */
    public void renderWorkExperiences(List<ExperienceBean> experienceBeans){
        // Rebuilds the container from scratch on each call, so each row's captured index always
        // equals its list position.
        mWorkExperienceAreaLl.removeAllViews();
        for (int i = 0; i < experienceBeans.size(); i++) {
            ExperienceBean experienceBean = experienceBeans.get(i);
            View experienceItemView = layoutInflater.inflate(R.layout.adapter_item_experience,
                    mWorkExperienceAreaLl, false);
            LinearLayout area = (LinearLayout) experienceItemView.findViewById(R.id.ll_item_experience_area);
            TextView time_Tv = (TextView) experienceItemView.findViewById(R.id.tv_time);
            TextView experienceContent_Tv = (TextView) experienceItemView.findViewById(R.id.tv_experience_content);
            time_Tv.setText(DateUtils.formatDate(experienceBean.getStartTime()) + "-" + DateUtils.formatDate(experienceBean.getEndTime()));
            experienceContent_Tv.setText(experienceBean.getExperienceContent());
            // The captured index and bean are sent with type "3" and request code 1005; the result
            // returns the index as "item_index" for the edit or delete in onActivityResult.
            int item_index = i;
            area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddExperienceActivity.class);
                    intent.putExtra("type", "3");//工作经历
                    intent.putExtra("experience_list_index", item_index);//列表项角标
                    intent.putExtra("experience_bean", experienceBean);//列表项内容
                    startActivityForResult(intent, 1005);
                }
            });
            mWorkExperienceAreaLl.addView(experienceItemView);

        }
    }

    /**
     * Keeps only the first 10 characters of the start and end times, dropping the time part, so
     * each stored time must be at least that long; the experience type is copied unchanged.
     */
    public final List<ExperienceBean> toExperienceBeans(List<HomeWorkExperienceListBean> homeWorkExperienceList) {
        List<ExperienceBean> experienceBeanList = new ArrayList<>();
        for (int i = 0; i < homeWorkExperienceList.size(); i++) {
            ExperienceBean experienceBean = new ExperienceBean();
            experienceBean.setStartTime(homeWorkExperienceList.get(i).getStartTime().substring(0, 10));
            experienceBean.setEndTime(homeWorkExperienceList.get(i).getEndTime().substring(0, 10));
            experienceBean.setExperienceContent(homeWorkExperienceList.get(i).getExperienceContent());
            experienceBean.setExperienceType(homeWorkExperienceList.get(i).getExperienceType());
            experienceBean.setMinMonthlySalary(homeWorkExperienceList.get(i).getMinMonthlySalary());
            experienceBean.setMaxMonthlySalary(homeWorkExperienceList.get(i).getMaxMonthlySalary());
            experienceBeanList.add(experienceBean);
        }
        return experienceBeanList;
    }

    /**
     * 展示培训经历
     */
    public void renderTrainingExperiences(List<ExperienceBean> experienceBeans){
        // Works the same way as renderWorkExperiences, but for the training container, with type
        // "4" and request code 1006.
        mTrainingExperienceLl.removeAllViews();
        for (int i = 0; i < experienceBeans.size(); i++) {
            ExperienceBean experienceBean = experienceBeans.get(i);
            View experienceItemView = layoutInflater.inflate(R.layout.adapter_item_experience,
                    mTrainingExperienceLl, false);
            LinearLayout area = (LinearLayout) experienceItemView.findViewById(R.id.ll_item_experience_area);
            TextView time_Tv = (TextView) experienceItemView.findViewById(R.id.tv_time);
            TextView experienceContent_Tv = (TextView) experienceItemView.findViewById(R.id.tv_experience_content);
            time_Tv.setText(DateUtils.formatDate(experienceBean.getStartTime()) + "-" + DateUtils.formatDate(experienceBean.getEndTime()));
            experienceContent_Tv.setText(experienceBean.getExperienceContent());
            int item_index = i;
            area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddExperienceActivity.class);
                    intent.putExtra("type", "4");//培训经历
                    intent.putExtra("experience_list_index", item_index);//列表项角标
                    intent.putExtra("experience_bean", experienceBean);//列表项内容
                    startActivityForResult(intent, 1006);
                }
            });
            mTrainingExperienceLl.addView(experienceItemView);

        }
    }
}
