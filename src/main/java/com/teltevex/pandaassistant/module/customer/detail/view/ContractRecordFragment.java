/*
 * Shows seven fixed customer category labels in a vertical RecyclerView through
 * ContractRecordAdapter. initView builds the list and adapter each time it runs, and it needs
 * flowRecordList already bound by ContractRecordFragment_ViewBinding.
 */
package com.teltevex.pandaassistant.module.customer.detail.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltevex.jiafuassistant.R;

import app.ui.customer.followup.ContractRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import mvp.base.ui.BaseMvpFragment;
import framework.common.mvp.MvpPresenter;

public class ContractRecordFragment extends BaseMvpFragment {
	@BindView(R.id.flow_record_list)
	public RecyclerView flowRecordList;
	public ContractRecordAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_flow_record;
	}

	@Override
	public void initView() {
		// The labels are in display order: the adapter position of a click is the index into this
		// list, 0 to 6.
		List<String> data = new ArrayList<>();
		data.add("全部客户");
		data.add("服务中");
		data.add("将要服务");
		data.add("快到期");
		data.add("服务结束");
		data.add("未登记合同");
		data.add("今日联系");

		adapter = new ContractRecordAdapter(data);
		flowRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));

		flowRecordList.setAdapter(adapter);

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
			}
		});
	}

	@Override
	public MvpPresenter createPresenter() {
		return null;
	}
}
