/*
 * Inflates the contract detail header into the given container and keeps references to its
 * customer name, housekeeper name and status views. The constructor inflates the layout and wires
 * click handlers that open the customer or housekeeper detail screen. bindData stores the contract
 * those handlers read and fills in the names and status icon. It must run before either name is
 * tapped, because the handlers dereference the stored contract.
 */
package app.contract.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;

import app.ui.contract.status.ContractStatusIcons;

public class ContractDetailTopView {
    public Context context;

    public TextView customerNameView;
    public TextView housekeeperNameView;
    public TextView stateView;
    public LinearLayout container;

    public ContractDetailBean contract;

    public ContractDetailTopView(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.include_contract_detail_top_view, container);
        customerNameView = view.findViewById(R.id.tv_customer_name);
        housekeeperNameView = view.findViewById(R.id.tv_house_keeper_name);
        TextView mInsurance = view.findViewById(R.id.tv_insurance); // 投保时间
        TextView mPhysical = view.findViewById(R.id.tv_physical_examination); // 体检时间
        stateView = view.findViewById(R.id.iv_contract_state);
        customerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a String by concatenating it with an empty string.
                CustomerDetailActivity.launch(context, "" + contract.getCustomerId());
            }
        });
        housekeeperNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HouseKeeperDetailActivity.start(context, "" + contract.getBelreriaId());
            }
        });

    }

    public void bindData(ContractDetailBean contract) {
        this.contract = contract;
        customerNameView.setText(contract.getCustomerName());
        housekeeperNameView.setText(contract.getBelreriaName());
        // ContractStatusIcons chooses the icon for the status code shown in stateView.
        ContractStatusIcons.setStatusIcon(contract.getStatus(), stateView);
    }
}
