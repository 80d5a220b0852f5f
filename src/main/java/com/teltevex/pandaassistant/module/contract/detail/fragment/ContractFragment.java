/*
 * Shows one contract's base information in a fragment shared through a soft-reference singleton.
 * bindContractDetail copies the fields of a ContractDetailBean into labelled rows and hides each
 * optional row when its value is empty, null or not above zero. It then adds rows for the JSON
 * custom content and, when asked, the contract photos. initView must run before any binding
 * method, because it creates the header helper, the photo manager and the signed-contract adapter
 * that those methods use. showSignContracts switches between the signed-contract list and an
 * explanation row that opens the explanation screen when clicked. Tapping a list item opens that
 * contract's detail, using the id saved by the last bindContractDetail call.
 */
package com.teltevex.pandaassistant.module.contract.detail.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AddContractCustomContentBean;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;
import com.teltevex.pandaassistant.module.contract.checkpdf.CheckContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.explain.view.ContractInfoExplainActivity;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;

import app.contract.adapter.ContractSignStatusAdapter;
import app.contract.widget.ContractDetailTopView;
import app.contract.widget.ContractImageListener;
import app.contract.widget.ContractImageManager;

import app.util.DateUtils;
import app.util.JsonParser;

import mvp.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：合同基准信息
 */
@SuppressLint("NonConstantResourceId")
public class ContractFragment extends BaseFragment {
    @BindView(R.id.ll_personnel_info)
    public LinearLayout llPersonnelInfo;

    @BindView(R.id.add_photo_img_list)
    public RecyclerView mPhotoImgRv;

    @BindView(R.id.create_name_time)
    public TextView createNameTime;

    @BindView(R.id.tv_customer_name)
    public AutoDetailHorizontalView tvCustomerName;

    @BindView(R.id.tv_customer_tel)
    public AutoDetailHorizontalView tvCustomerTel;

    @BindView(R.id.tv_contract_style)
    public AutoDetailHorizontalView tvContractStyle;

    @BindView(R.id.tv_contract_date)
    public AutoDetailHorizontalView tvContractDate;

    @BindView(R.id.tv_house_keeper_pay)
    public AutoDetailHorizontalView tvHouseKeeperPay;

    @BindView(R.id.tv_customer_pay)
    public AutoDetailHorizontalView tvCustomerPay;

    @BindView(R.id.tv_mark)
    public AutoDetailHorizontalView tvMark;

    @BindView(R.id.tv_deposit)
    public AutoDetailHorizontalView tvDeposit;

    @BindView(R.id.tv_scheduled_balance)
    public AutoDetailHorizontalView tvScheduledBalance;

    @BindView(R.id.tv_accommodation)
    public AutoDetailHorizontalView tvAccommodation;

    @BindView(R.id.tv_payroll_date)
    public AutoDetailHorizontalView tvPayrollDate;

    @BindView(R.id.tv_housekeeping_service_fee)
    public AutoDetailHorizontalView tvHousekeepingServiceFee;

    @BindView(R.id.tv_house_keeper_works_days)
    public AutoDetailHorizontalView tvHouseKeeperWorksDays;

    @BindView(R.id.tv_expected_date_childbirth)
    public AutoDetailHorizontalView tvExpectedDateChildbirth;

    @BindView(R.id.tv_custom_terms)
    public AutoDetailHorizontalView tvCustomTerms;

    @BindView(R.id.contract_basic_info_ll)
    public LinearLayout contractBasicInfoLl;

    @BindView(R.id.ll_contract_info_explain)
    public LinearLayout llContractInfoExplain;

    @BindView(R.id.add_sign_contract_list)
    public RecyclerView addSignContractList;

    /**
     * Fills the header area inside llPersonnelInfo; it is created in initView, so it is null until
     * then.
     */
    public ContractDetailTopView personnelHelper;
    /**
     * Manages the photo list shown in mPhotoImgRv; created in initView and used by
     * onPhotoListSelected, setPresenterData and bindContractDetail.
     */
    public ContractImageManager photoPresenter;
    /**
     * Backs addSignContractList; it starts with no data and gets its rows from showSignContracts.
     */
    public ContractSignStatusAdapter signContractAdapter;

    /**
     * The contract last passed to bindContractDetail; the signed-contract item click reads its id
     * from here.
     */
    public ContractDetailBean contractDetail;

    /**
     * The custom-content rows addCustomContent has added.
     */
    public List<View> customRows = new ArrayList<>();

    // 以软引用持有的单例
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded. After the garbage collector clears this
         * soft reference, getInstance makes a new instance and holds it here.
         */
        public static SoftReference<ContractFragment> reference = new SoftReference<ContractFragment>(new ContractFragment());

        /**
         * Returned as a raw SoftReference, so getInstance has to cast what get() returns.
         */
        public static SoftReference getReference() {
            return reference;
        }
    }

    /**
     * Callers get the same fragment every time until the soft reference is cleared. After that
     * a new fragment is created and returned.
     */
    public static ContractFragment getInstance() {
        // Locking the holder class makes the check and the replacement one step, so two threads
        // that both find the reference cleared still get the same new fragment.
        synchronized (InstanceHolder.class) {
            ContractFragment instance = (ContractFragment) InstanceHolder.getReference().get();
            // get() returns null once the collector has cleared the referent.
            if (instance == null) {
                instance = new ContractFragment();
                InstanceHolder.reference = new SoftReference<ContractFragment>(instance);
            }
            return instance;
        }
    }

    // 照片图片变更回调
    public void onPhotoListSelected(List<LocalMedia> localMedia) {
        // photoPresenter exists only after initView, so this callback needs the view to have been
        // set up.
        photoPresenter.setEditMedia(localMedia);
    }

    //自定义内容 详细展示
    public void addCustomContent(String selfDefineContent) {
        // The rows of the previous bind go first, so a reload shows each row once.
        for (View row : customRows) {
            contractBasicInfoLl.removeView(row);
        }
        customRows.clear();
        // Null or empty content stops here, with no custom rows left on screen.
        if (TextUtils.isEmpty(selfDefineContent)) {
            return;
        }
        AddContractCustomContentBean customContentBean;
        List<AddContractCustomContentBean.CustomContentItemBean> itemBeans;
        AddContractCustomContentBean.CustomContentItemBean item;
        View customView;
        AutoDetailHorizontalView value;
        // Rows are appended to contractBasicInfoLl.
        itemBeans = new ArrayList<>();
        // 展示合同自定义的内容
        customContentBean = JsonParser.getInstance().fromJson(selfDefineContent, AddContractCustomContentBean.class);

        // A null parse result or a null content list adds nothing; otherwise each item becomes one
        // row. For example, two key/value items append two rows after the existing children of
        // contractBasicInfoLl, and customRows then holds those two views for the next call to
        // remove.
        if (customContentBean != null) {
            if (customContentBean.getContentlist() != null) {
                for (int i = 0; i < customContentBean.getContentlist().size(); i++) {
                    item = customContentBean.getContentlist().get(i);
                    // Inflated with no parent, so the layout root's own layout attributes are not
                    // applied; addView gives the row the container's default layout params.
                    customView = LayoutInflater.from(getContext()).inflate(R.layout.auto_horizontal_detail_view, null, false);
                    value = customView.findViewById(R.id.tv_auto_content);
                    value.setTitleAndContent(item.getKey(), item.getValue());
                    contractBasicInfoLl.addView(customView);
                    customRows.add(customView);
                }
            }
        }
    }

    /**
     * Sets the photo listener at most once: a manager that already has a listener keeps it, and
     * before initView, while photoPresenter is null, the call does nothing.
     */
    public void setPresenterData(ContractImageListener photoSelectListener) {
        if (photoPresenter != null) {
            if (photoPresenter.getListener() == null) {
                // 设置选择图片回调
                photoPresenter.setListener(photoSelectListener);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindContractDetail(ContractDetailBean contract, boolean isNeedImage) {
        // Saved first so the signed-contract item click can read this contract's id.
        contractDetail = contract;
        // 头部
        personnelHelper.bindData(contract);

        //合同基本信息展示
        createNameTime.setText(TextUtils.isEmpty(contract.getCreateUserName()) ? "" : contract.getCreateUserName() + " " + contract.getCreateTime());

        tvCustomerName.setContent(contract.getCustomerName());

        tvCustomerTel.setContent(contract.getCustomerPhone());

        tvContractStyle.setContent(contract.getTypeStr());
        // Joins the two formatted dates with 至 between them.
        tvContractDate.setContent(DateUtils.formatDate(contract.getStartTime()) + " 至 " + DateUtils.formatDate(contract.getEndTime()));

        // Salary and customer charge always show: the value as text followed by 元.
        tvHouseKeeperPay.setContent(contract.getBelreriaSalary() + "元");

        tvCustomerPay.setContent(contract.getCustomerServiceCharge() + "元");

        //备注为空，就不显示备注
        if (!TextUtils.isEmpty(contract.getRemark())) {
            tvMark.setContent(contract.getRemark());
            tvMark.setVisibility(View.VISIBLE);
        } else {
            tvMark.setVisibility(View.GONE);
        }

        // Deposit and final payment rows appear only for amounts above zero; zero or a negative
        // amount hides them.
        if (contract.getDeposit() > 0) {
            tvDeposit.setContent(contract.getDeposit() + "元");
            tvDeposit.setVisibility(View.VISIBLE);
        } else {
            tvDeposit.setVisibility(View.GONE);
        }

        //尾款为空，就不显示尾款
        if (contract.getFinalPayment() > 0) {
            tvScheduledBalance.setContent(contract.getFinalPayment() + "元");
            tvScheduledBalance.setVisibility(View.VISIBLE);
        } else {
            tvScheduledBalance.setVisibility(View.GONE);
        }

        //是否提供住宿
        if (contract.getCanLiveHome() != null && contract.getCanLiveHome() > 0) {
            // Codes 1, 2 and 3 pick the text. Any other positive code still shows the row but
            // leaves the content it already had.
            if (contract.getCanLiveHome() == 1) {
                tvAccommodation.setContent("提供住宿");
            } else if (contract.getCanLiveHome() == 2) {
                tvAccommodation.setContent("不提供住宿");
            } else if (contract.getCanLiveHome() == 3) {
                tvAccommodation.setContent("均可");
            }
            tvAccommodation.setVisibility(View.VISIBLE);
        } else {
            tvAccommodation.setVisibility(View.GONE);
        }
        //每月工资发放日
        if (contract.getPayDay() != null && contract.getPayDay() > 0) {
            // For example, a pay day of 15 is shown as 15日.
            tvPayrollDate.setContent(contract.getPayDay() + "日");
            tvPayrollDate.setVisibility(View.VISIBLE);
        } else {
            tvPayrollDate.setVisibility(View.GONE);
        }

        //员工做工天数
        if (contract.getWorkDays() != null && contract.getWorkDays() > 0) {
            // For example, 26 work days is shown as 26天.
            tvHouseKeeperWorksDays.setContent(contract.getWorkDays() + "天");
            tvHouseKeeperWorksDays.setVisibility(View.VISIBLE);
        } else {
            tvHouseKeeperWorksDays.setVisibility(View.GONE);
        }

        //家政服务费
        if (contract.getBelreriaServiceCharge() != null && contract.getBelreriaServiceCharge() > 0) {
            tvHousekeepingServiceFee.setContent(contract.getBelreriaServiceCharge() + "元");
            tvHousekeepingServiceFee.setVisibility(View.VISIBLE);
        } else {
            tvHousekeepingServiceFee.setVisibility(View.GONE);
        }

        //预计生产日期
        if (!TextUtils.isEmpty(contract.getDueDate())) {
            tvExpectedDateChildbirth.setContent(DateUtils.formatDueDate(contract.getDueDate()));
            tvExpectedDateChildbirth.setVisibility(View.VISIBLE);
        } else {
            tvExpectedDateChildbirth.setVisibility(View.GONE);
        }

        //自定义条款
        if (!TextUtils.isEmpty(contract.getClause())) {
            tvCustomTerms.setContent(contract.getClause());
            tvCustomTerms.setVisibility(View.VISIBLE);
        } else {
            tvCustomTerms.setVisibility(View.GONE);
        }

        //展示自定义内容
        addCustomContent(contract.getSelfDefineContent());

        // When isNeedImage is false, the photo list keeps what it showed before.
        if (isNeedImage) {
            photoPresenter.setImagePaths(contract.getContractPhotoList());
        }

    }

    //展示合同列表
    public void showSignContracts(List<ElectronicContractListBean> response) {
        // A null or empty list shows the explanation row instead and leaves the adapter's previous
        // data as it was.
        if (response != null && response.size() > 0) {
            llContractInfoExplain.setVisibility(View.GONE);
            addSignContractList.setVisibility(View.VISIBLE);
            signContractAdapter.setNewInstance(response);
        } else {
            llContractInfoExplain.setVisibility(View.VISIBLE);
            addSignContractList.setVisibility(View.GONE);
        }
    }

    /**
     * Wired by ContractFragment_ViewBinding through a debounced click listener.
     */
    @OnClick({R.id.ll_contract_info_explain})
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_contract_info_explain) {
            ContractInfoExplainActivity.start(getActivity());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both helpers wrap views bound from this fragment's layout.
        personnelHelper = new ContractDetailTopView(getActivity(), llPersonnelInfo);

        // 合同图片列表
        photoPresenter = new ContractImageManager(getActivity(), mPhotoImgRv);

        // Created with null data; showSignContracts supplies the rows.
        signContractAdapter = new ContractSignStatusAdapter(null);

        addSignContractList.setLayoutManager(new LinearLayoutManager(getActivity()));
        addSignContractList.setAdapter(signContractAdapter);

        // This manager replaces the one set just above, so the list ends up with the manager that
        // refuses vertical scrolling.
        addSignContractList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止列表自身纵向滚动
                return false;
            }
        });

        signContractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped bean gives the uuid, status and template id, and contractDetail gives
                // the contract id. The ids become strings by concatenation with an empty string.
                ElectronicContractListBean bean = (ElectronicContractListBean) adapter.getData().get(position);
                CheckContractDetailActivity.start(getContext(),
                        bean.getUuid(),
                        contractDetail.getId() + "",
                        bean.getStatus(),
                        bean.getTemplateId() + ""
                );
            }
        });
    }
}
