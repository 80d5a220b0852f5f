/*
 * Attaches the service order view in its constructor and defines no other methods.
 */
package app.order.presenter;

import app.order.view.ServiceOrderView;
import mvp.base.BasePresenter;

public class ServiceOrderPresenter extends BasePresenter<ServiceOrderView> {

    public ServiceOrderPresenter(ServiceOrderView serviceOrderView) {
        attachView(serviceOrderView);

    }
}
