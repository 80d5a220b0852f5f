/*
 * Binds CustomerDetailActivity's view fields by id and routes clicks on six views to its
 * onButtonClick. Views that are both fields and click targets are fetched with findRequiredView
 * and then cast, views that are only click targets are just fetched, and the rest use
 * findRequiredViewAsType. Each lookup throws if the view is missing, and each cast throws if the
 * view is of the wrong type, so the layout must contain every id used here.
 */
package com.teltevex.pandaassistant.module.customer.detail.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;
import com.teltevex.pandaassistant.module.widget.AutoTextLineBreakLayout;
import com.teltevex.pandaassistant.utils.topitemselector.MTopSelectorController;

public class CustomerDetailActivity_ViewBinding implements Unbinder {

	public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target,
		View source) {

		target.topSelector = Utils.findRequiredViewAsType(source, R.id.layout_topSelector,
			"field 'topSelector'", MTopSelectorController.class);
		target.CustomerInfoViewpager = Utils.findRequiredViewAsType(source, R.id.customer_info_viewpager, "field 'CustomerInfoViewpager'", ViewPager.class);

		View view;
		// Fetched as a plain View first so the same object gets both the typed field and the click
		// listener.
		view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onButtonClick'");
		target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
		// popup or start an activity twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

		target.lineWorkTypeTags = Utils.findRequiredViewAsType(source, R.id.line_tags, "field 'lineWorkTypeTags'", AutoTextLineBreakLayout.class);
		target.customerTitle = Utils.findRequiredViewAsType(source, R.id.tv_customer_title, "field 'customerTitle'", TextView.class);
		target.tv_work_label = Utils.findRequiredViewAsType(source, R.id.tv_work_label, "field 'tv_work_label'", TextView.class);
		target.tv_employment_area = Utils.findRequiredViewAsType(source, R.id.tv_employment_area, "field 'tv_employment_area'", AutoDetailHorizontalView.class);
		target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);

		// The status label is both filled by showCustomerDetail and tapped to open the status
		// picker.
		view = Utils.findRequiredView(source, R.id.tv_sign_state, "field 'tvSignState' and method 'onButtonClick'");
		target.tvSignState = Utils.castView(view, R.id.tv_sign_state, "field 'tvSignState'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'",
			TextView.class);

		target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
		// Bound only for its click: the activity keeps no field for this view, and onButtonClick
		// tells it apart by id.
		view = Utils.findRequiredView(source, R.id.btn_add_contract, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.top_view_back, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.et_left, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

		// The call button is the last of the six ids, matching the list in the activity's OnClick
		// annotation.
		view = Utils.findRequiredView(source, R.id.btn_call, "method 'onButtonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

	}

	@Override
	public void unbind() {
	}
}
