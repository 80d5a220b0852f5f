/*
 * A view type for ContractPresenter that adds nothing to BaseView.
 */
package e.i.a.b.c.l.penalty;

import mvp.base.BaseView;

public interface ContractView extends BaseView {

}
