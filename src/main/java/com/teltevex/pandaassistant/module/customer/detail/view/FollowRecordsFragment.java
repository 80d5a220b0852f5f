package com.teltevex.pandaassistant.module.customer.detail.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CustomerFollowRecordListDtosBean;

import app.ui.customer.followup.CustomerFollowRecordAdapter;

import java.lang.ref.SoftReference;
import java.util.List;

import mvp.base.ui.BaseMvpFragment;
import framework.common.mvp.MvpPresenter;

/**
 * Lists follow-up records for one customer. The records arrive only through updateRecords.
 */
public class FollowRecordsFragment extends BaseMvpFragment {
	@BindView(R.id.flow_record_list)
	public RecyclerView flowRecordList;
	public CustomerFollowRecordAdapter adapter;

	/**
	 * Returns the single instance held by a soft reference. Once memory pressure clears it, a new
	 * instance is created and held in its place.
	 */
	public static FollowRecordsFragment getInstance() {
		FollowRecordsFragment fragment = FollowRecordsHolder.getInstance().get();
		if (fragment == null) {
			fragment = new FollowRecordsFragment();
			FollowRecordsHolder.instance = new SoftReference<>(fragment);
		}
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_flow_record;
	}

	@Override
	public void initView() {
		// Starts with no data.
		adapter = new CustomerFollowRecordAdapter(null);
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


	/**
	 * Requires initView to have run so the adapter exists. The status is passed to the adapter
	 * after the list.
	 */
	public void updateRecords(List<CustomerFollowRecordListDtosBean> list, Integer status) {
		adapter.setNewInstance(list);
		adapter.notifyStatusChanged(status);
	}

	public static class FollowRecordsHolder {

		/**
		 * Created when the holder class loads, so every caller shares this same fragment object
		 * until memory pressure clears it and a new one replaces it.
		 */
		public static SoftReference<FollowRecordsFragment> instance = new SoftReference<>(new FollowRecordsFragment());

		public static SoftReference<FollowRecordsFragment> getInstance() {
			return instance;
		}

	}

}
