/*
 * Attaches the service detail view in its constructor and defines no other methods.
 */
package app.order.presenter;

import app.order.view.ServiceDetailView;
import mvp.base.BasePresenter;

public class ServiceDetailPresenter extends BasePresenter<ServiceDetailView> {

    public ServiceDetailPresenter(ServiceDetailView serviceDetailView) {
        attachView(serviceDetailView);
    }
}
