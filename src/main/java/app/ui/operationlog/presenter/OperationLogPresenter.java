/*
 * Presenter for the operation log screen; it only attaches the given view.
 */
package app.ui.operationlog.presenter;

import app.ui.operationlog.view.OperationLogView;
import mvp.base.BasePresenter;

public class OperationLogPresenter extends BasePresenter<OperationLogView> {
    public OperationLogPresenter(OperationLogView baseView) {
        attachView(baseView);

    }
}
