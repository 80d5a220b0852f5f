package app.mvp.contract;

import framework.core.mvp.BaseView;

public interface TemplateView extends BaseView {

}
