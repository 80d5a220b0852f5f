/*
 * Shows a paged customer list filtered by one of four follow-up statuses and one of two
 * update-time orders, and lets the user open a customer, dial a customer's number or save a
 * follow-up note. initView wires the list, the sort list and the note dialog, then asks the
 * presenter for work types. showWorkTypes stores those types and starts the first load. Every
 * reload goes through loadCustomers, which keeps pageNum, status and sortType and also refreshes
 * the per-status counts. The presenter answers through showCustomerList, showCustomerNumbers,
 * onSaveSuccess, showSaveFailure and showError, and a bus event or a saved note reloads page one.
 */
package com.teltevex.pandaassistant.module.customer.list.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.CustomerItemBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;
import com.teltevex.pandaassistant.bean.CustomerNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshCustomerList;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;
import com.teltevex.pandaassistant.module.customer.add.view.AddCustomerActivity;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.search.CustomerSearchActivity;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

import app.customer.adapter.ChooseAdapter;
import app.customer.adapter.CustomerAdapter;
import app.followup.presenter.FollowRecordPresenter;
import app.followup.view.FollowRecordView;
import app.followup.view.RemarkDialog;
import app.followup.view.RemarkCallback;
import app.data.AppData;
import app.data.SharedPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvp.base.BaseFragment;
import uniform.custom.utils.LoadingUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for FollowRecordPresenter, which createPresenter builds and the inherited
 * presenter field holds.
 */
@SuppressLint("NonConstantResourceId")
public class CustomerFragment extends BaseFragment<FollowRecordPresenter> implements FollowRecordView {

    @BindView(R.id.customer_list)
    public RecyclerView customerList;//顾客列表
    @BindView(R.id.customer_list_refresh)
    public SwipeRefreshLayout customerListRefresh;//顾客列表刷新器

    @BindView(R.id.rv_customer_type)
    public RecyclerView rvCustomerType;//顾客类型
    /**
     * Four status chips that show a count each; clicking one switches the list to that status.
     */
    @BindView(R.id.customer_to_follow_up)
    public AutoTopScreeningView customerToFollowUp;
    @BindView(R.id.customer_in_follow_up)
    public AutoTopScreeningView customerInFollowUp;
    @BindView(R.id.customer_has_signed)
    public AutoTopScreeningView customerHasSigned;
    @BindView(R.id.customer_has_the_failure)
    public AutoTopScreeningView customerHasFailure;

    @BindView(R.id.rl_sort)
    public LinearLayout rlSort;//顾客排序控件
    @BindView(R.id.rv_below_sort)
    public RecyclerView rvBelowSort;//顾客排序列表
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;//列表空布局

    public ChooseAdapter sortAdapter;
    /**
     * Index 0 to 3 of the selected chip, always set together with status as status minus one; for
     * example, index 2 goes with status 3, signed.
     */
    public int filterType = 0;

    public CustomerAdapter customerAdapter;

    /**
     * Built in initView; on confirm it saves the typed note for the adapter row whose position it
     * was opened with.
     */
    public RemarkDialog followRecordDialog;

    /**
     * Supplied from outside through setSortView and shown and hidden together with rlSort; the
     * sort toggles and sort item clicks dereference it, so it must be set before those clicks.
     */
    public View sortView;

    /**
     * One-based page number sent to the presenter. Refresh resets it to 1, load-more adds 1, and a
     * failed load-more takes the 1 back.
     */
    public int pageNum=1;
    /**
     * True when the latest loadCustomers call asked for page 1; showCustomerList and showError use
     * it to decide between replacing and appending.
     */
    public boolean isRefreshing;
    public boolean sortShowing;
    /**
     * 1 for newest updates first, 2 for oldest first, taken as sort list position plus one.
     */
    public int sortType=1;
    public int status=1;//状态值，默认是1，代表待跟进


    @Override
    public FollowRecordPresenter createPresenter() {
        return new FollowRecordPresenter(this);
    }

    /**
     * initView ends by requesting work types, so the first customer load waits for this answer.
     */
    @Override
    public void showWorkTypes(List<WorkTypeItemBean> dataList) {
        loadCustomers(true);
        AppData.getAppData().setWorkTypes(dataList);
    }

    /**
     * Uses isRefreshing to decide whether page 1 replaces the rows, or whether a later page is
     * appended to them.
     */
    @Override
    public void showCustomerList(CustomerListBean result) {
        List<CustomerItemBean> customerBeanList = result.getList();
        // Load-more stays on only while the server reports more pages.
        customerAdapter.getLoadMoreModule().setEnableLoadMore(!result.isIsLastPage());
        // Stops a short first page, one that does not fill the screen, from triggering load-more
        // on its own.
        customerAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (isRefreshing) {
            customerListRefresh.setRefreshing(false);
            if (result.getList() != null && result.getList().size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                customerList.setVisibility(View.VISIBLE);
                customerAdapter.setNewInstance(customerBeanList);
            } else {
                // An empty first page hides the list and shows the empty layout; the adapter's
                // earlier rows are not replaced.
                listEmptyView.setVisibility(View.VISIBLE);
                customerList.setVisibility(View.GONE);
            }
        } else {
            // A later page is appended even when it is empty; the last-page check below then ends
            // load-more.
            customerAdapter.addData(customerBeanList);
        }

        // 设置是否加载结束
        if (result.isIsLastPage()) {
            // 加载结束
            customerAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // 继续加载
            customerAdapter.getLoadMoreModule().loadMoreComplete();
        }
        hideLoading();
    }

    /**
     * A null count leaves that chip's text unchanged; otherwise the text is the label, a space and
     * the number, as in label plus " 12".
     */
    @Override
    public void showCustomerNumbers(CustomerNumBean result) {
        if (result.getFollowNum() != null) {
            customerToFollowUp.setContent(getString(R.string.clues_to_follow_up) + " " + result.getFollowNum());
        }
        if (result.getFollowingNum() != null) {
            customerInFollowUp.setContent(getString(R.string.in_the_follow_up) + " " + result.getFollowingNum());
        }
        if (result.getSignNum() != null) {
            customerHasSigned.setContent(getString(R.string.has_signed_contract) + " " + result.getSignNum());
        }
        if (result.getLoseNum() != null) {
            customerHasFailure.setContent(getString(R.string.has_the_failure) + " " + result.getLoseNum());
        }
    }

    /**
     * A failed note save only closes the loading indicator and toasts; the list is left as it is.
     */
    @Override
    public void showSaveFailure(String failureInfo) {
        hideLoading();
        ToastUtils.showToast(failureInfo);
    }

    @Override
    public void onSaveSuccess() {
        // Reloads page 1 so the saved note is reflected in the list and the counts.
        hideLoading();
        loadCustomers(true);
    }

    /**
     * 状态有四个选项
     * 1：待跟进
     * 2：跟进中
     * 3：已签约
     * 4：已失败
     */
    //有4个粗筛选项，默认选中第一个状态的选项。
    //切换选项后，按该选项对应的状态重新加载列表，如第三个选项对应着已签约。
    @OnClick({
            R.id.search, R.id.add, R.id.rl_sort, R.id.top_screening,
            R.id.customer_to_follow_up, R.id.customer_in_follow_up,
            R.id.customer_has_signed, R.id.customer_has_the_failure
    })
    public void onButtonClick(View view) {
        // The dialog is shown with position, and position is used again in onConfirm.
        switch (view.getId()) {
            case R.id.add:
                AddCustomerActivity.startEditCustomer(getActivity(), null);
                break;
            case R.id.search:
                openActivity(CustomerSearchActivity.class);
                break;
            //选中所有待跟进
            case R.id.customer_to_follow_up:
                // Each chip sets filterType and status as a pair, reloads from page 1 and then
                // redraws the highlight; for example, the failed chip gives filterType 3 and
                // status 4.
                filterType = 0;
                status=1;
                loadCustomers(true);
                updateFilterState();
                break;
            //选中所有跟进中
            case R.id.customer_in_follow_up:
                filterType = 1;
                status=2;
                loadCustomers(true);
                updateFilterState();
                break;
            //选中所有已签约
            case R.id.customer_has_signed:
                filterType = 2;
                status=3;
                loadCustomers(true);
                updateFilterState();
                break;
            //选中所有已失败
            case R.id.customer_has_the_failure:
                filterType = 3;
                status=4;
                loadCustomers(true);
                updateFilterState();
                break;
            // Tapping the sort container closes the panel without changing sortType.
            case R.id.rl_sort:
                sortShowing = false;
                rlSort.setVisibility(View.GONE);
                sortView.setVisibility(View.GONE);
                break;
            // The screening button toggles the sort panel open or closed.
            case R.id.top_screening:
                sortShowing = !sortShowing;
                rlSort.setVisibility(sortShowing ? View.VISIBLE : View.GONE);
                sortView.setVisibility(sortShowing ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Any RefreshCustomerList event reloads page 1. It is delivered on the main thread, so the
     * reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(RefreshCustomerList result) {
        loadCustomers(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a destroyed view no longer receives refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initView can run again when the view is recreated; the check keeps this fragment from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SharedPrefs.getInstance().getString("user_phone");
        followRecordDialog = new RemarkDialog(mContext, new RemarkCallback() {
            @Override
            public void onConfirm(int position, String changedValue) {
                // An empty note is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(changedValue)) {
                    ToastUtils.showToast("没有输入跟进信息");
                    return;
                }
                // position is the adapter index that the child click passed to showWithContent.
                CustomerItemBean customerItemBean = (CustomerItemBean) customerAdapter.getData().get(position);
                SaveFollowRecord requestBean = new SaveFollowRecord();
                //如果当前客户的状态是空的，那么就默认给定状态1，即待跟进
                if (customerItemBean.getCurrentStatus() == null) {
                    requestBean.setCurrentStatus(1);
                } else {
                    requestBean.setCurrentStatus(customerItemBean.getCurrentStatus());
                }
                requestBean.setCustomerId(customerItemBean.getId());
                requestBean.setCustomerName(customerItemBean.getName());
                requestBean.setMark(changedValue);
                // The presenter answers with onSaveSuccess, which reloads the list, or with
                // showSaveFailure.
                presenter.saveFollowRecord(requestBean);
            }
        });
        // Starts empty; rows arrive through showCustomerList.
        customerAdapter = new CustomerAdapter(getContext(), null);
        customerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        customerList.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CustomerItemBean customer = (CustomerItemBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                // The id is passed as a string extra under the key customer_id.
                intent.putExtra("customer_id", "" + customer.getId());
                startActivity(intent);
            }
        });
        customerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerItemBean customerItemBean = (CustomerItemBean) adapter.getData().get(position);
                // The two child views are the write-note button, which opens the note dialog with
                // an empty text, and the call button.
                if (view.getId() == R.id.tv_write_follow_up) {
                    followRecordDialog.showWithContent(position, "");
                } else if (view.getId() == R.id.tv_phone_call) {
                    if (customerItemBean == null || TextUtils.isEmpty(customerItemBean.getPhone())) {
                        ToastUtils.showToast("电话号码为空");
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call by itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + customerItemBean.getPhone());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }
        });
        // Asks for the next page; loadCustomers increments pageNum.
        customerAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCustomers(false);
            }
        });
        // Pull-to-refresh reloads from page 1 with the current status and sort.
        customerListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadCustomers(true);
                }
            }
        });

        sortAdapter = new ChooseAdapter(createSortItems());
        rvBelowSort.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBelowSort.setAdapter(sortAdapter);
        // Items animate in with a scale effect every time they appear, not only the first time.
        sortAdapter.setAnimationEnable(true);
        sortAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        sortAdapter.setAnimationFirstOnly(false);
        sortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking an order closes the panel, marks the choice and reloads from page 1.
                sortShowing = false;
                sortAdapter.selectItem(position);
                rlSort.setVisibility(View.GONE);
                sortView.setVisibility(View.GONE);
                // Position 1, the second item, gives sortType 2, oldest first.
                sortType=position+1;
                loadCustomers(true);

            }
        });
        // Starts the chain: the work-type answer lands in showWorkTypes, which calls
        // loadCustomers(true).
        presenter.loadWorkTypes();
    }

    /**
     * Builds two items whose order matters, because the position plus one becomes sortType. The
     * first item starts selected to match the default sortType 1.
     */
    public final List<ChooseItemBean> createSortItems() {
        List<ChooseItemBean> sortItems = new ArrayList<>();
        ChooseItemBean sortItem = new ChooseItemBean();
        sortItem.setName("按更新时间，新的在前");
        sortItem.setSelect(true);
        sortItems.add(sortItem);
        ChooseItemBean sortItem2 = new ChooseItemBean();
        sortItem2.setName("按更新时间，旧的在前");
        sortItems.add(sortItem2);
        return sortItems;
    }

    /**
     * All list loads pass through here. The method sets isRefreshing, moves pageNum and sends
     * status and sortType as strings; for example, after two load-mores on "in follow-up" with the
     * default order, it sends status "2", sortType "1" and page "3".
     */
    public void loadCustomers(boolean isRefresh) {
        isRefreshing=isRefresh;
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum += 1;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("status", status + "");
        hashMap.put("sortType", sortType + "");
        //关于客户状态数量，也要每次重新加载
        presenter.loadCustomerNumbers();
        presenter.loadCustomerList(hashMap, pageNum+"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list;
    }

    /**
     * Has to be called before the sort panel is toggled, because onButtonClick and the sort item
     * click both use sortView.
     */
    public void setSortView(View view) {
        sortView = view;
    }

    //更新过滤状态
    public final void updateFilterState() {
        // Highlights exactly one chip for filterType 0 to 3; any other value leaves all four as
        // they are.
        switch (filterType) {
            case 0:
                //选中第一个
                customerToFollowUp.setItemSelected(true);
                customerInFollowUp.setItemSelected(false);
                customerHasSigned.setItemSelected(false);
                customerHasFailure.setItemSelected(false);
                break;
            case 1:
                customerToFollowUp.setItemSelected(false);
                customerInFollowUp.setItemSelected(true);
                customerHasSigned.setItemSelected(false);
                customerHasFailure.setItemSelected(false);
                break;
            case 2:
                customerToFollowUp.setItemSelected(false);
                customerInFollowUp.setItemSelected(false);
                customerHasSigned.setItemSelected(true);
                customerHasFailure.setItemSelected(false);
                break;
            case 3:
                customerToFollowUp.setItemSelected(false);
                customerInFollowUp.setItemSelected(false);
                customerHasSigned.setItemSelected(false);
                customerHasFailure.setItemSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        ToastUtils.showToast(message);
        // Only a failed refresh swaps in the empty view. After a failed load-more, the pages
        // already shown stay visible, and the page is asked for again on retry. Other failures,
        // such as a note that was not saved, leave the list as it is.
        if (isRefreshing) {
            customerListRefresh.setRefreshing(false);
            customerList.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else if (customerAdapter.getLoadMoreModule().isLoading()) {
            // For example, if loading page 3 fails, pageNum goes back to 2, so the retry asks for
            // page 3 again.
            pageNum -= 1;
            customerAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // Shows a loading indicator tied to the host activity; hideLoading is called once
        // responses or errors arrive.
        LoadingUtils.show(getActivity());
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }
}
