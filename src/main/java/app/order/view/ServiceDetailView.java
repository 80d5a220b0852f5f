/*
 * View type for the service detail screen that adds nothing to BaseView.
 */
package app.order.view;

import mvp.base.BaseView;

public interface ServiceDetailView extends BaseView {

}
