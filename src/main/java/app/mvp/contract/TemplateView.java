/*
 * View contract that adds nothing beyond BaseView; TemplatePresenter is typed on it.
 */
package app.mvp.contract;

import mvp.base.BaseView;

public interface TemplateView extends BaseView {

}
