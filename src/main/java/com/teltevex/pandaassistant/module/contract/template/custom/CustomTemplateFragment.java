/*
 * Shows a paged list of templates with pull-to-refresh and load-more, and lets the user preview a
 * template or pass its id to the host ContractTemplateActivity. loadPage sets the refreshing flag
 * and pageNumber, then asks the presenter for that page. The result comes back through
 * showTemplates or showError, which read the same flag to decide whether to replace rows, append
 * them or roll the page back. Both callbacks use the adapter that initViews creates.
 */
package com.teltevex.pandaassistant.module.contract.template.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;
import com.teltevex.pandaassistant.module.contract.template.ContractPreviewActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import e.i.a.b.c.l.customtemplate.CustomTemplateAdapter;
import e.i.a.b.c.l.customtemplate.CustomTemplatePresenter;
import e.i.a.b.c.l.customtemplate.CustomTemplateView;

import java.util.List;

import mvp.base.ui.BaseMvpFragment;

public class CustomTemplateFragment extends BaseMvpFragment<CustomTemplatePresenter> implements CustomTemplateView {

    @BindView(R.id.rl_list)
    public RecyclerView mListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefresh;

    public CustomTemplateAdapter adapter;

    /**
     * Set by loadPage and read when the result arrives: true means the pending load is a refresh
     * whose rows replace the list, false a load-more whose rows are appended.
     */
    public boolean refreshing;//在刷新中
    /**
     * One-based number of the page last requested: a refresh resets it to 1, each load-more adds
     * 1, and a failed load-more takes 1 back.
     */
    public int pageNumber = 1;


    public static CustomTemplateFragment newInstance() {
        Bundle args = new Bundle();
        CustomTemplateFragment fragment = new CustomTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        LogUtil.i("==========================CustomTemplateFragment==========================");
        loadPage(true);
    }

    @Override
    public CustomTemplatePresenter createPresenter() {
        return new CustomTemplatePresenter(this);
    }

    //刷新 or 加载更多
    public void loadPage(boolean isRefresh) {
        // The flag is set before the request because showTemplates and showError use it to tell
        // which kind of load answered; for example, on page 3 a load-more asks for page 4, while a
        // refresh asks for page 1.
        refreshing = isRefresh;
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        presenter.loadTemplates(pageNumber);
    }

    //加载列表
    @Override
    public void showTemplates(RecommendedTemplateListBean contractListBean) {

        // temp may be null: a refresh then shows the empty view, and a load-more adds nothing.
        List<RecommendedTemplateListBean.RecommendedTemplateBean> temp = contractListBean.getList();
        //初始化load状态
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // onRefresh switches load-more off while a refresh runs, so it is turned back on here;
        // with the not-full-page option off, a short first page does not start a load-more by
        // itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (refreshing) {
            mRefresh.setRefreshing(false);

            if (temp != null && temp.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);

                adapter.setNewInstance(temp);
            } else {
                // An empty refresh hides the list behind the empty view without clearing the rows
                // the adapter already holds.
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
            }
        } else {
            if (temp != null) {
                adapter.addData(temp);
            }
        }

        //是否显示加载更多
        if (contractListBean.isIsLastPage()) {
            // loadMoreEnd shows the end footer and stops further onLoadMore calls;
            // loadMoreComplete lets the next scroll to the bottom call it again.
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @OnClick({R.id.tv_contact_customer_service})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_customer_service:
                // 拨打企业客服。
                Uri uri = Uri.parse("tel:555-0100");
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                getActivity().startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        //适配器
        adapter = new CustomTemplateAdapter(getActivity(), null);

        //列表
        mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        RecommendedTemplateListBean.RecommendedTemplateBean recommendedTemplateBean = (RecommendedTemplateListBean.RecommendedTemplateBean) adapter.getData().get(position);
                        Integer intObj = recommendedTemplateBean.getId();
                        // Rows without an id are ignored; the host activity must be a
                        // ContractTemplateActivity or this cast throws.
                        if (intObj != null) {
                            ((ContractTemplateActivity) getActivity()).onTemplateSelected(String.valueOf(intObj));
                        }
                        break;
                    case R.id.tv_preview:
                        RecommendedTemplateListBean.RecommendedTemplateBean bean = (RecommendedTemplateListBean.RecommendedTemplateBean) adapter.getData().get(position);
                        if (bean.getId() != null) {
                            ContractPreviewActivity.launch(getContext(), "" + bean.getId());
                        }
                        break;

                }
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this){
                    // A refresh asked for during a load-more is dropped at once, so the two loads
                    // never share refreshing and pageNumber.
                    if (adapter.getLoadMoreModule().isLoading()) {
                        mRefresh.setRefreshing(false);
                        return;
                    }
                    // With load-more off, scrolling to the end cannot start a load-more that would
                    // overwrite refreshing and pageNumber before this refresh answers.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    loadPage(true);
                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_template_list;
    }

    @Override
    public void showError(String msg) {
        // A failed load-more steps the page back and marks the footer failed, so a tap retries it.
        if (refreshing) {
            // A failed refresh only stops the spinner; the rows already shown stay.
            mRefresh.setRefreshing(false);
        } else {
            // For example, a failed load of page 4 sets pageNumber back to 3, so the retry asks
            // for page 4 again.
            pageNumber--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

}
