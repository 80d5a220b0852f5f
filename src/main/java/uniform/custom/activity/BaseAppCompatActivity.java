package uniform.custom.activity;

import framework.common.mvp.MvpPresenter;

/**
 * Base of the screens that have no presenter.
 */
public abstract class BaseAppCompatActivity extends BaseMVPActivity<MvpPresenter> {

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }
}
