/*
 * A presenter that only attaches its view when it is constructed.
 */
package e.i.a.b.c.l.penalty;

import mvp.base.BasePresenter;

public class ContractPresenter extends BasePresenter<ContractView> {

    public ContractPresenter(ContractView view) {
        attachView(view);
    }

}
