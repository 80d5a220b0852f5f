package app.store.branch;

import m.a.a.e_2;

/**
 * In the presenter, hideLoading always comes before onAddSuccess or showError.
 */
public interface AddSubBranchView extends e_2 {

    void showLoading();

    void hideLoading();

    void onAddSuccess();

    void showError(String message);
}
