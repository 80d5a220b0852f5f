package framework.common.mvp;

/**
 * What the base screens need of a presenter: to be given its view.
 */
public interface MvpPresenter<V> {
    void attachView(V view);
}
