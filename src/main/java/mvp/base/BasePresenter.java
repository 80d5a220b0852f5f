package mvp.base;

import framework.common.mvp.MvpPresenter;

/**
 * Base of the presenters. The view is held once and reached under the names the presenters use:
 * view, mView, mvpView or getView().
 */
public class BasePresenter<V> implements MvpPresenter<V> {
    public V view;
    public V mView;
    public V mvpView;

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        attachView(view);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        this.mView = view;
        this.mvpView = view;
    }

    public V getView() {
        return view;
    }
}
