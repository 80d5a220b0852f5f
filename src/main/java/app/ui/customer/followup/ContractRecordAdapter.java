/*
 * Binds a list of strings to contract-record rows. Because convert sets nothing, every row shows
 * its layout exactly as inflated, whatever its string.
 */
package app.ui.customer.followup;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ContractRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ContractRecordAdapter(List<String> temps) {
        super(R.layout.adapter_item_contract_record, temps);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
