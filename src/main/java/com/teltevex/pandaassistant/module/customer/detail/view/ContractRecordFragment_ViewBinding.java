/*
 * Binds the fragment's flowRecordList to the RecyclerView with id flow_record_list;
 * findRequiredViewAsType throws if that view is missing or of another type.
 */
package com.teltevex.pandaassistant.module.customer.detail.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ContractRecordFragment_ViewBinding implements Unbinder {

	public ContractRecordFragment_ViewBinding(ContractRecordFragment target, View source) {
		target.flowRecordList = Utils.findRequiredViewAsType(source, R.id.flow_record_list,
			"field 'flowRecordList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
