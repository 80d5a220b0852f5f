/*
 * Fragment base that connects the presenter to the fragment. onAttach records the context and
 * activity. onCreateView inflates without attaching to the container. onViewCreated binds the
 * views before any hook runs, so the hooks can use the bound fields and the presenter. Subclasses
 * override createPresenter; the default null leaves presenter null and skips attachView.
 */
package mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import framework.common.mvp.MvpPresenter;

/**
 * Base of the fragments. It inflates getLayoutId(), binds the views, creates the presenter and
 * gives it this fragment, then runs the hooks a fragment overrides: logFragment, the view hooks
 * initView(Bundle), initView(), initViews(Bundle) and onViewCreated(Bundle), then the data hooks
 * initData() and loadData().
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment {

    /**
     * Created again each time the view is created, so it is replaced when the fragment's view is
     * recreated.
     */
    public P presenter;
    public Activity mActivity;
    public Context mContext;

    public abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields hold the host from the latest attach.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that injected views exist when createPresenter and the hooks run.
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // The raw MvpPresenter type lets the fragment pass itself unchecked, so the fragment
            // must implement the presenter's view interface.
            presenter.attachView(this);
        }
        logFragment();
        initView(savedInstanceState);
        initView();
        initViews(savedInstanceState);
        onViewCreated(savedInstanceState);
        initData();
        // Runs last, after the views and initData are set up.
        loadData();
    }

    public void logFragment() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }
}
