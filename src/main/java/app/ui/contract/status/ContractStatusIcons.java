/*
 * Chooses a contract status badge image for a TextView from an integer status code.
 */
package app.ui.contract.status;

import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class ContractStatusIcons {
    public static void setStatusIcon(int status, TextView view) {
        // The view is made visible first so that a recycled view hidden for status 0 or 1 can show
        // again. Unlisted codes leave the view visible with its previous background.
        view.setVisibility(View.VISIBLE);
        if (status == 2) {
            view.setBackgroundResource(R.mipmap.icon_contract_serving);
        } else if (status == 3) {
            view.setBackgroundResource(R.mipmap.icon_contract_suspend);
        } else if (status == 4) {
            view.setBackgroundResource(R.mipmap.icon_contract_cancel);
        } else if (status == 6) {
            view.setBackgroundResource(R.mipmap.icon_contract_signed);
        } else if (status == 5) {
            view.setBackgroundResource(R.mipmap.icon_contract_finished);
        } else if (status == 1 || status == 0) {
            view.setVisibility(View.GONE);
        }
    }
}
