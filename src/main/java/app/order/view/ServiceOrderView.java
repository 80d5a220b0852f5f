/*
 * View type for the service order screen that adds nothing to BaseView.
 */
package app.order.view;

import mvp.base.BaseView;

public interface ServiceOrderView extends BaseView {

}
