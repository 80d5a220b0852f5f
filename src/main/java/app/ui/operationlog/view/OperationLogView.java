/*
 * Operation log view contract that adds nothing to BaseView.
 */
package app.ui.operationlog.view;

import mvp.base.BaseView;

public interface OperationLogView extends BaseView {
}
