/*
 * Shows a paged list of recommended contract templates, with pull-to-refresh and load-more.
 * initData and the two listeners call requestPage, which sets the page counter and the refreshing
 * flag and then asks the presenter for that page. Results come back through showTemplates and
 * showError, which this fragment implements as its view. Both read the same flag to decide whether
 * to replace the list or append to it, and whether to step the page back. Both also use the
 * adapter that onViewCreated creates and wires to the row buttons and the load-more footer.
 */
package com.teltevex.pandaassistant.module.contract.template.recommended;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RecommendedTemplateListBean;
import com.teltevex.pandaassistant.module.contract.template.ContractPreviewActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import e.i.a.b.c.l.recommendedtemplate.RecommendedTemplateAdapter;
import e.i.a.b.c.l.recommendedtemplate.RecommendedTemplatePresenter;
import e.i.a.b.c.l.recommendedtemplate.RecommendedTemplateView;

import java.util.List;

import ui.common.fragment.BaseMVPFragment;

public class RecommendedTemplateFragment extends BaseMVPFragment<RecommendedTemplatePresenter>
        implements RecommendedTemplateView {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.rl_list)
    public RecyclerView mListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Created in onViewCreated and null until then; the result handlers and both listeners use it.
     */
    public RecommendedTemplateAdapter adapter;
    /**
     * 1-based number of the page last requested; a load-more advances it before asking, and a
     * failed load-more steps it back.
     */
    public int page = 1;
    /**
     * True while the request in flight is a refresh; it makes the result handlers replace the list
     * rather than append to it.
     */
    public boolean refreshing;

    /**
     * The argument Bundle is empty, and nothing here reads arguments.
     */
    public static RecommendedTemplateFragment newInstance() {
        Bundle args = new Bundle();
        RecommendedTemplateFragment fragment = new RecommendedTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommended_template_list;
    }


    @Override
    public void initData() {
        LogUtil.i("==========================RecommendedTemplateFragment==========================");
        // The first load goes through the refresh path, so it asks for page 1 and shows the empty
        // view if no rows come back.
        requestPage(true);
    }

    @Override
    public RecommendedTemplatePresenter createPresenter() {
        return new RecommendedTemplatePresenter(this);
    }

    /**
     * 请求当前页数
     */
    public void requestPage(boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the counter advances before the request. For
        // example, after pages 1 and 2 the next load-more asks for page 3. A refresh and a
        // load-more never run together, so the flag matches the response in flight.
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
        // presenter is the instance returned by createPresenter, built with this fragment as its
        // view.
        presenter.loadTemplates(page);
    }

    @Override
    public void showTemplates(RecommendedTemplateListBean recommendedTemplateListBean) {
        List<RecommendedTemplateListBean.RecommendedTemplateBean> datas = recommendedTemplateListBean.getList();
        // Load-more is switched back on here because onRefresh turns it off for the length of a
        // refresh; it does not fire when the first page is shorter than the screen.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (refreshing) {
            mRefresh.setRefreshing(false);
            if (datas != null && datas.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                // The old rows are replaced. In the empty branch the adapter keeps its previous
                // rows, but the list is hidden behind the empty view.
                adapter.setNewInstance(datas);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
            }

        } else {
            // Load-more results are appended without an empty check; a null list adds nothing.
            if (datas != null) {
                adapter.addData(datas);
            }
        }
        // loadMoreEnd stops further onLoadMore calls at the last page; loadMoreComplete lets the
        // next scroll to the bottom call requestPage(false) again.
        if (recommendedTemplateListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load-more steps the page back and marks the footer failed, so a tap retries it.
        if (refreshing) {
            // A failed refresh only stops the spinner: page stays 1 and the rows already shown
            // remain.
            mRefresh.setRefreshing(false);
        } else {
            // For example, if page 3 fails, page drops to 2, so the retry increments it back to 3.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        adapter = new RecommendedTemplateAdapter(getActivity(), null);
        mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dispatches on the child view that was tapped inside the row.
                switch (view.getId()) {
                    case R.id.tv_use:
                        //使用模板
                        RecommendedTemplateListBean.RecommendedTemplateBean mData = (RecommendedTemplateListBean.RecommendedTemplateBean) adapter.getData().get(position);
                        Integer dataId = mData.getId();
                        // A row with a null id is ignored. The host activity must be a
                        // ContractTemplateActivity, or the cast throws.
                        if (dataId != null)
                            ((ContractTemplateActivity) getActivity()).onTemplateSelected(String.valueOf(dataId));
                        break;
                    case R.id.tv_preview:
                        //预览模板
                        RecommendedTemplateListBean.RecommendedTemplateBean mData2 = (RecommendedTemplateListBean.RecommendedTemplateBean) adapter.getData().get(position);
                        // The id is turned into text by string concatenation before the preview
                        // screen opens.
                        ContractPreviewActivity.launch(getContext(),""+mData2.getId());
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestPage(false);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                // A pull that starts while a load-more is running is dropped, so the refreshing
                // flag still belongs to the load-more response.
                if (adapter.getLoadMoreModule().isLoading()) {
                    mRefresh.setRefreshing(false);
                    return;
                }
                // Turned off so that no load-more can start during the refresh; showTemplates
                // turns it back on.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                requestPage(true);
            }
        });
    }
}
