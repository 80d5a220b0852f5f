package ui.common.fragment;

import framework.common.mvp.MvpPresenter;
import mvp.base.ui.BaseMvpFragment;

/**
 * The same fragment base as BaseMvpFragment, under the name some screens use.
 */
public abstract class BaseMVPFragment<P extends MvpPresenter> extends BaseMvpFragment<P> {
}
