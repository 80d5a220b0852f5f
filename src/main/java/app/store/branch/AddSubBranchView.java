/*
 * Loading toggles and outcome callbacks for the add-branch screen.
 */
package app.store.branch;

import mvp.base.BaseView;

public interface AddSubBranchView extends BaseView {

    void showLoading();

    void hideLoading();

    void onAddSuccess();

    void showError(String message);
}
