/*
 * Shows one customer's details, loaded by id through CustomerPresenter, and lets the user add
 * follow-up notes, change the status, edit, delete or dial the customer. init binds the views,
 * sets up the pager holding the follow records fragment, the top selector and the popups, and
 * reads customerId, which loadData and deletion then use. showCustomerDetail keeps the bean in
 * customerDetail and its status in status; the remark dialog and the status picker read both when
 * they build a SaveFollowRecord. After a save or delete, a RefreshCustomerList event is posted,
 * and after a save the detail is reloaded.
 */
package com.teltevex.pandaassistant.module.customer.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.CustomerDetailBean;
import com.teltevex.pandaassistant.bean.CustomerStatusEnum;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshCustomerList;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.customer.add.view.AddCustomerActivity;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;
import com.teltevex.pandaassistant.module.widget.AutoTextLineBreakLayout;
import com.teltevex.pandaassistant.utils.topitemselector.MTopSelectorController;

import app.data.AppData;
import app.customer.presenter.CustomerPresenter;
import app.customer.view.CustomerView;
import app.followup.view.RemarkCallback;
import app.followup.view.RemarkDialog;
import app.selector.picker.AreaPicker;
import app.selector.picker.OnValueSelectedListener;
import app.ui.popup.CustomerPopup;
import app.ui.popup.OnPopItemSelectListener;
import app.util.DialogUtil;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;
import app.main.core.util.selector.OnTopItemSelectListener;

import org.greenrobot.eventbus.EventBus;

import uniform.custom.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseFragment;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class CustomerDetailActivity extends BaseMVPActivity<CustomerPresenter> implements OnTopItemSelectListener, OnPopItemSelectListener, CustomerView {

	@BindView(R.id.layout_topSelector)
	public MTopSelectorController topSelector;
	@BindView(R.id.customer_info_viewpager)
	public ViewPager CustomerInfoViewpager;
	@BindView(R.id.btn_more)
	public Button btnMore;
	@BindView(R.id.line_tags)
	public AutoTextLineBreakLayout lineWorkTypeTags;
	@BindView(R.id.tv_customer_title)
	public TextView customerTitle;
	@BindView(R.id.tv_work_label)
	public TextView tv_work_label;
	@BindView(R.id.tv_employment_area)
	public AutoDetailHorizontalView tv_employment_area;
	@BindView(R.id.tv_remarks)
	public TextView tv_remarks;
	@BindView(R.id.tv_sign_state)
	public TextView tvSignState;
	@BindView(R.id.tv_update_time)
	public TextView tvUpdateTime;
	@BindView(R.id.ll_mark)
	public LinearLayout llMark;

	public List<BaseFragment> fragments;
	public FollowRecordsFragment followRecordsFragment;
	public CustomerDetailBean customerDetail;
	/**
	 * Current status code; it starts at 1 and falls back to 1 when the server sends null, is
	 * compared with the picker's choice, and is sent with every follow record.
	 */
	public Integer status = 1;
	public CustomerPopup morePopup;
	public RemarkDialog followRecordDialog;
	public AreaPicker statusPopup;
	public String customerId;

	/**
	 * The id is put under "customer_id", the key init reads back.
	 */
	public static void launch(Context context, String customerId) {
		Intent intent = new Intent();
		intent.setClass(context, CustomerDetailActivity.class);
		intent.putExtra("customer_id", customerId);
		context.startActivity(intent);
	}

	@Override
	public Object getLayoutId() {
		return R.layout.activity_customer_detail;
	}

	@Override
	public void loadData() {
		super.loadData();
		//加载客户详情
		presenter.loadCustomerDetail(customerId);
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
	public void init(Intent intent) {
		// Binding must come first, because initViewPager, initTopSelector and initMorePopup all
		// dereference bound views.
		ButterKnife.bind(this);
		initViewPager();
		setStatusBar(this, true);
		initTopSelector();
		topSelector.setDefaultSelectedPosition(0);
		initMorePopup();
		//客户id
		customerId = getIntent().getStringExtra("customer_id");
		initPopups();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void showCustomerDetail(CustomerDetailBean bean) {
		// A null result leaves the screen and the stored customerDetail and status as they were.
		if (bean == null) {
			return;
		}

		status = bean.getStatus();

		customerDetail = bean;

		customerTitle.setText(bean.getName());

		// A null source hides the label; a source code with no match in the origin enums leaves it
		// visible but empty, since getSourceName then returns "".
		if (bean.getSource() == null) {
			tv_work_label.setVisibility(View.GONE);
		} else {
			tv_work_label.setVisibility(View.VISIBLE);
			tv_work_label.setText(getSourceName(bean.getSource()));
		}

		if (status == null) {
			status = 1;
		}
		tvSignState.setText(CustomerStatusEnum.getStatus(status));

		if (lineWorkTypeTags != null) {
			String workType = bean.getWorkType();
			if (TextUtils.isEmpty(workType)) {
				lineWorkTypeTags.setVisibility(View.GONE);
			} else {
				lineWorkTypeTags.setVisibility(View.VISIBLE);
				lineWorkTypeTags.setLables(getWorkTypeNames(workType));
			}

		}

		// Joins province, city and area without separators; when province and city names are
		// equal, only one is written, so province "X", city "X", area "Y" gives "XY", and a null
		// area is left out.
		StringBuilder builder = new StringBuilder();

		if (bean.getAddressChinese() != null && !TextUtils.isEmpty(bean.getAddressChinese().getProvinceName())) {
			if (bean.getAddressChinese().getProvinceName().equals(bean.getAddressChinese().getCityName())) {
				builder.append(bean.getAddressChinese().getProvinceName());
			} else {
				builder.append(bean.getAddressChinese().getProvinceName());
				builder.append(bean.getAddressChinese().getCityName());
			}
			if (bean.getAddressChinese().getAreaName() != null) {
				builder.append(bean.getAddressChinese().getAreaName());
			}
		}

		if (TextUtils.isEmpty(builder.toString())) {
			tv_employment_area.setVisibility(View.GONE);
		} else {
			tv_employment_area.setVisibility(View.VISIBLE);
			tv_employment_area.setContent(builder.toString());
		}


		if (!TextUtils.isEmpty(bean.getMark())) {
			tv_remarks.setText(bean.getMark());
			llMark.setVisibility(View.VISIBLE);
		} else {
			llMark.setVisibility(View.GONE);
		}

		// A missing or empty list leaves the fragment's current records on screen.
		if (bean.getCustomerFollowRecordListDtos() != null && bean.getCustomerFollowRecordListDtos().size() > 0) {
			followRecordsFragment.updateRecords(bean.getCustomerFollowRecordListDtos(), bean.getStatus());
		}

		hideLoading();
	}

	@OnClick({R.id.btn_more, R.id.tv_sign_state, R.id.btn_add_contract, R.id.top_view_back, R.id.et_left, R.id.btn_call})
	public void onButtonClick(View view) {

		switch (view.getId()) {
			case R.id.top_view_back:
				finish();
				break;
			case R.id.et_left:
				// Opens the follow-up dialog at position 0 with no text; its result is handled by
				// the RemarkCallback in initPopups.
				followRecordDialog.showWithContent(0, "");
				break;
			case R.id.btn_more:
				morePopup.toggle();
				break;
			case R.id.btn_add_contract:
				startActivity(new Intent(this, AddContractActivity.class));
				break;
			case R.id.tv_sign_state:
				// The choice from this list arrives in the OnValueSelectedListener set up in
				// initPopups.
				List<BasicItemInfoEnumsBean> statusList = AppData.getAppData().getAddBaseInfoEnums().getStatusEnum();
				statusPopup.show(0, "请选择状态", statusList);
				break;
			case R.id.btn_call:
				// ACTION_DIAL only opens the dialer with the number filled in; no call is placed
				// without the user.
				if (customerDetail != null && !TextUtils.isEmpty(customerDetail.getPhone())) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + customerDetail.getPhone());
					intent.setData(data);
					startActivity(intent);
				} else {
					ToastUtils.show("电话号码为空");
				}
				break;
		}
	}

	@Override
	public CustomerPresenter createPresenter() {
		return new CustomerPresenter(this);
	}

	@Override
	public void onOptionSelected(int position) {
		// The popup is closed for every position; 1 opens the edit screen, 2 asks for delete
		// confirmation, and any other position does nothing more.
		morePopup.dismiss();
		switch (position) {
			case 1:
				AddCustomerActivity.startEditCustomer(this, customerDetail);
				break;
			case 2:
				DialogUtil.showConfirmDialog(this, "确认要删除此客户数据吗?删除该数据后将无法恢复", "", "确认", true, new DialogUtil.ConfirmCallback() {
					@Override
					public void onCancel() {
						KeyboardUtils.hideKeyboard(tvSignState);
					}

					@Override
					public void onConfirm() {
						KeyboardUtils.hideKeyboard(tvSignState);
						// The outcome comes back through onDeleteSuccess or showToast, both of
						// which hide the loading indicator.
						presenter.deleteCustomer(customerId);
					}
				});
				break;
		}
	}

	/**
	 * Linear search of the origin enums by code; the first match wins, so with entries (1, "A")
	 * and (2, "B") a value of 2 gives "B" and 9 gives "".
	 */
	public String getSourceName(int value) {
		List<BasicItemInfoEnumsBean> originList = AppData.getAppData().getAddBaseInfoEnums().getOriginEnum();
		for (int i = 0; i < originList.size(); i++) {
			if (originList.get(i).getCode() == value) {
				return originList.get(i).getName();
			}
		}
		return "";
	}

	@Override
	public void onDeleteSuccess() {
		hideLoading();
		ToastUtils.show("删除成功");
		// Posted before finish so that subscribers showing customer lists can reload.
		EventBus.getDefault().post(new RefreshCustomerList(true));
		finish();
	}

	@Override
	public void showToast(String msg) {
		hideLoading();
		ToastUtils.show(msg);
	}

	@Override
	public void onFollowRecordSaved() {
		hideLoading();
		EventBus.getDefault().post(new RefreshCustomerList(true));
		// Reloading brings the new record and any status change into the header and the records
		// fragment.
		presenter.loadCustomerDetail(customerId);
	}

	@Override
	public void showFollowRecordError(String msg) {
		hideLoading();
		ToastUtils.show(msg);
	}

	/**
	 * Maps the comma-separated work type ids to their names.
	 */

	public List<String> getWorkTypeNames(String str) {
		// Ids keep their input order, and ids with no matching work type are dropped: with work
		// types 3 "A" and 5 "B", "5,3,7" gives ["B", "A"]. The match compares the id's string
		// form, so an entry such as " 3" with a space does not match.
		List<String> tags = new ArrayList<>();
		String[] workTypes = str.split(",");
		List<WorkTypeItemBean> tempItems = AppData.getAppData().getWorkTypes();
		for (int i = 0; i < workTypes.length; i++) {
			for (int j = 0; j < tempItems.size(); j++) {
				if (workTypes[i].equals(tempItems.get(j).getId() + "")) {
					tags.add(tempItems.get(j).getName());
					break;
				}
			}
		}
		return tags;
	}


	@Override
	public void onTopItemSelected(int position) {
	}

	public final void initViewPager() {
		// The fragment list is built only once; the pager shows the same followRecordsFragment
		// instance that showCustomerDetail later fills.
		if (fragments == null) {
			fragments = new ArrayList<>();
			if (followRecordsFragment == null) {
				followRecordsFragment = new FollowRecordsFragment();
			}
			if (followRecordsFragment != null) {
				fragments.add(followRecordsFragment);
			}
		}

		CustomerInfoViewpager.setAdapter(new CustomerPagerAdapter(getSupportFragmentManager()));

		CustomerInfoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Keeps the top selector in step with swipes; its titles line up with the pager
				// positions.
				topSelector.selectPosition(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// With the limit equal to the page count, every page stays alive once created, so record
		// updates reach a fragment whose views exist.
		CustomerInfoViewpager.setOffscreenPageLimit(fragments.size());
	}

	public final void initTopSelector() {
		List<String> titles = new ArrayList<>();
		// One title, matching the single fragment in the pager.
		titles.add(getResources().getString(R.string.follow_up_records));

		topSelector.setVisibility(View.VISIBLE);
		topSelector.setTitles(titles);
		topSelector.setOnTopItemSelectListener(this);
	}

	/**
	 * 初始化弹窗
	 */
	public void initMorePopup() {
		// Created only once and anchored to btnMore; item choices come back to onOptionSelected.
		if (morePopup == null) {
			morePopup = new CustomerPopup(this, btnMore);
			morePopup.setPopWindowOnItemSelectListener(this);
		}
	}

	public void initPopups() {


		followRecordDialog = new RemarkDialog(this, new RemarkCallback() {
			@Override
			public void onConfirm(int position, String message) {
				// An empty note stops here with a toast, and nothing is sent before the customer
				// detail has loaded.
				if (TextUtils.isEmpty(message)) {
					ToastUtils.show("没有输入跟进信息");
					return;
				}

				if (customerDetail == null) return;

				SaveFollowRecord saveFollowRecord = new SaveFollowRecord();
				if (status == null) {
					status = 1;
				}
				saveFollowRecord.setCurrentStatus(status);
				saveFollowRecord.setCustomerId(customerDetail.getId());
				saveFollowRecord.setCustomerName(customerDetail.getName());
				saveFollowRecord.setMark(message);

				presenter.saveFollowRecord(saveFollowRecord);
			}
		});

		// The picker's value is a status code; choosing the current status does nothing, and any
		// other choice updates the label at once and saves a follow record with no note.
		statusPopup = new AreaPicker(this, new OnValueSelectedListener() {
			@Override
			public void onValueSelected(int index, int value, String dataStr) {
				// For example, with status 2 choosing 2 returns here, while choosing 3 sets status
				// to 3 before the save.
				if (customerDetail == null || status == value) return;
				status = value;
				tvSignState.setText(CustomerStatusEnum.getStatus(value));

				SaveFollowRecord saveFollowRecord = new SaveFollowRecord();
				saveFollowRecord.setCurrentStatus(status);
				saveFollowRecord.setCustomerId(customerDetail.getId());
				saveFollowRecord.setCustomerName(customerDetail.getName());

				presenter.saveFollowRecord(saveFollowRecord);
			}
		});
	}

	/**
	 * Serves pages straight from the outer fragments list, so that list must exist before the
	 * adapter is set.
	 */
	public class CustomerPagerAdapter extends FragmentPagerAdapter {

		public CustomerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

}
