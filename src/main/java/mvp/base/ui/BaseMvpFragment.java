package mvp.base.ui;

import framework.common.mvp.MvpPresenter;
import mvp.base.BaseFragment;

/**
 * A fragment with a presenter; the presenter handling itself is in BaseFragment.
 */
public abstract class BaseMvpFragment<P extends MvpPresenter> extends BaseFragment<P> {
}
