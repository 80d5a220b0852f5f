package shared.app.common.module.contract.complaint;

import mvp.base.BaseView;

/**
 * Screen that files a complaint about the housekeeper of a contract.
 */
public interface AddComplaintView extends BaseView {
    void showToast(String msg);

    void showLoading();

    void hideLoading();

    /**
     * Called only after the server has stored the complaint.
     */
    void showSuccess();
}
