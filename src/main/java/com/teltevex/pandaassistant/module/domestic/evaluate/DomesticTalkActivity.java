/*
 * Shows a housekeeper's teacher notes and customer reviews as two header views inside one outer
 * RecyclerView, each header holding its own nested list and empty-state layout. initView reads the
 * housekeeper id, name and image from the launching intent, builds the outer list and then both
 * headers, which is where the two nested adapters and empty layouts are created. loadData asks the
 * presenter for both lists, whose results arrive in showComments for customers and
 * showMoreComments for teachers. Those callbacks need the adapters and empty layouts from initView
 * to exist already. A delete is confirmed in a dialog that records selectedPosition and
 * isTeacherTalk, which onDeleteSuccess reads to pick the adapter and row to remove.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.TalkListBean;
import app.talk.adapter.EmptyAdapter;
import app.talk.adapter.TalkListAdapter;
import app.comment.presenter.TalkPresenter;
import app.comment.view.TalkListView;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CenterTextView;
import app.ui.popup.ShareDialog;
import app.util.DensityUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

/**
 * @className DomesticTalkActivity
 * @packageName com.teltevex.pandaassistant.module.domestic.evaluate
 * @describe 家政评价备注
 */
public class DomesticTalkActivity extends BaseMVPActivity<TalkPresenter> implements TalkListView {

    /**
     * Filled in by DomesticTalkActivity_ViewBinding, which also routes the two text buttons'
     * clicks to onClick.
     */
    @BindView(R.id.recycle_talk_parent)
    public RecyclerView recycleTalkParent;
    @BindView(R.id.tv_add_teacher)
    public TextView tvAddTeacher;
    @BindView(R.id.tv_invite_other_peple)
    public TextView tvInviteOtherPeple;

    /**
     * Both nested adapters stay null until createTeacherHeader and createCustomerHeader run in
     * initView.
     */
    public TalkListAdapter teacherTalkAdapter;
    public TalkListAdapter customerTalkAdapter;

    /**
     * Outer adapter whose only visible content is the two header views added in initView.
     */
    public EmptyAdapter mainAdapter;
    //家政员id
    public int belreRiaId;
    /**
     * Name and image URL come from the intent; they feed the share text, the share thumbnail and
     * the add-note screen.
     */
    public String belreRiaName;
    public String belreRiaHeader;
    //页码
    public int pageNum = 1;
    //每页显示数量
    public int pageSize = 100;

    /**
     * Row last tapped in either nested list; one field serves both lists, so isTeacherTalk says
     * which list it belongs to.
     */
    public int selectedPosition;
    //分享助手
    public ShareDialog shareHelper;

    /**
     * Assigned while the headers are built, and read by the setCustomerEmptyVisible and
     * setTeacherEmptyVisible toggles.
     */
    public RelativeLayout customerEmptyLayout;
    public RelativeLayout teacherEmptyLayout;

    /**
     * Set in a delete confirm callback just before the request, so onDeleteSuccess removes the row
     * from the list the user tapped in.
     */
    public boolean isTeacherTalk = false;

    /**
     * The extra keys must match those read in initView; a missing id reads back as 0 there.
     */
    public static void start(Context context, int belreRiaId, String evaluateName, String imgUrl) {
        Intent intent = new Intent();
        intent.putExtra("belreRiaId", belreRiaId);
        intent.putExtra("belreRiaName", evaluateName);
        intent.putExtra("belreRiaHeader", imgUrl);
        intent.setClass(context, DomesticTalkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_domestic_talk;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both lists use the same paging fields, so each asks for page 1 of up to 100 entries;
        // type 2 is the customer list and type 1 the teacher list, as the adapter and the add screen use them.
        mPresenter.loadComments(buildParams(2));
        mPresenter.loadMoreComments(buildParams(1));
    }

    @Override
    public void initView(Intent savedInstanceState) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        setTitleBar("评价/备注", true);
        belreRiaId = getIntent().getIntExtra("belreRiaId", 0);
        belreRiaName = getIntent().getStringExtra("belreRiaName");
        belreRiaHeader = getIntent().getStringExtra("belreRiaHeader");
        if (shareHelper == null) {
            shareHelper = new ShareDialog(DomesticTalkActivity.this);
        }
        // initMainList creates mainAdapter, so it must run before the headers are added; the
        // teacher header is added first and so sits above the customer one.
        initMainList();
        mainAdapter.addHeaderView(createTeacherHeader());
        mainAdapter.addHeaderView(createCustomerHeader());
        // Margins are only adjusted when scrolling stops. At the bottom (canScrollVertically(1) is
        // false) the list gets a 15dp bottom margin, otherwise 0, with 16dp on both sides either
        // way.
        recycleTalkParent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int leftPadding = DensityUtils.dp2px(DomesticTalkActivity.this, 16f);
                int bottomPadding = DensityUtils.dp2px(DomesticTalkActivity.this, 15f);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        // The cast requires the list's parent in the layout to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) recycleTalkParent.getLayoutParams();
                        marginLayoutParams.setMargins(leftPadding, 0, leftPadding, bottomPadding);
                        recycleTalkParent.setLayoutParams(marginLayoutParams);
                    } else {
                        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) recycleTalkParent.getLayoutParams();
                        marginLayoutParams.setMargins(leftPadding, 0, leftPadding, 0);
                        recycleTalkParent.setLayoutParams(marginLayoutParams);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showComments(BaseBean<TalkListBean> talkListBeanBaseBean) {
        // A null or empty list only shows the empty layout. A filled one replaces the adapter data
        // and passes the row count to the adapter.
        List<TalkListBean.TalkListBeanItem> list = talkListBeanBaseBean.getData().getList();
        if (list != null && list.size() > 0) {
            setCustomerEmptyVisible(false);
            customerTalkAdapter.setNewInstance(list);
            customerTalkAdapter.setTotalCount(list.size());
            customerTalkAdapter.notifyDataSetChanged();
        } else {
            setCustomerEmptyVisible(true);
        }
    }

    @Override
    public void showMoreComments(BaseBean<TalkListBean> talkListBeanBaseBean) {
        // Same handling as showComments, but for the teacher list from the type-1 request.
        List<TalkListBean.TalkListBeanItem> list = talkListBeanBaseBean.getData().getList();
        if (list != null && list.size() > 0) {
            setTeacherEmptyVisible(false);
            teacherTalkAdapter.setTotalCount(list.size());
            teacherTalkAdapter.setNewInstance(list);
            teacherTalkAdapter.notifyDataSetChanged();
        } else {
            setTeacherEmptyVisible(true);
        }
    }

    @Override
    public void onDeleteSuccess() {

        // The tapped row is removed, then the remaining data and count are pushed back. For
        // example, deleting position 1 of 3 rows leaves 2 rows and hides the empty view, while
        // deleting the only row leaves 0 and shows it.
        if (isTeacherTalk) {
            teacherTalkAdapter.removeAt(selectedPosition);
            List<TalkListBean.TalkListBeanItem> hasDeleteList = teacherTalkAdapter.getData();
            teacherTalkAdapter.setTotalCount(hasDeleteList.size());
            teacherTalkAdapter.setNewData(hasDeleteList);
            teacherTalkAdapter.notifyDataSetChanged();
            if (hasDeleteList.size() > 0) {
                setTeacherEmptyVisible(false);

            } else {
                setTeacherEmptyVisible(true);
            }
        } else {
            customerTalkAdapter.removeAt(selectedPosition);
            List<TalkListBean.TalkListBeanItem> hasDeleteList = customerTalkAdapter.getData();
            customerTalkAdapter.setTotalCount(hasDeleteList.size());
            customerTalkAdapter.setNewData(hasDeleteList);
            customerTalkAdapter.notifyDataSetChanged();
            if (hasDeleteList.size() > 0) {
                setCustomerEmptyVisible(false);
            } else {
                setCustomerEmptyVisible(true);

            }
        }

    }

    /**
     * Each header inflates its own copy of the shared header layout. Passing the outer list's
     * parent with attachToRoot false gives it layout params but leaves it unattached so it can be
     * added as a header. The findViewById lookups are therefore scoped to that copy.
     */
    public final View createCustomerHeader() {
        View view = getLayoutInflater().inflate(R.layout.public_talk_head_layout, (ViewGroup) (recycleTalkParent.getParent()), false);
        TextView tvTalkType = view.findViewById(R.id.talk_type_text);
        CenterTextView tvEmpty = view.findViewById(R.id.empty_text);
        customerEmptyLayout = view.findViewById(R.id.rv_empty);
        RecyclerView talkRecycleView = view.findViewById(R.id.public_talk_recycleView);
        tvTalkType.setText("客户评价");
        tvEmpty.setText("还没有评价，快去邀请客户评价吧");
        initCustomerList(talkRecycleView);
        return view;
    }

    public final View createTeacherHeader() {
        View view = getLayoutInflater().inflate(R.layout.public_talk_head_layout, (ViewGroup) (recycleTalkParent.getParent()), false);
        TextView tvTalkType = view.findViewById(R.id.talk_type_text);
        CenterTextView tvEmpty = view.findViewById(R.id.empty_text);
        RecyclerView talkRecycleView = view.findViewById(R.id.public_talk_recycleView);
        teacherEmptyLayout = view.findViewById(R.id.rv_empty);
        tvTalkType.setText("老师备注");
        tvEmpty.setText("可添加老师评价，家政员跟进记录，家政员情况描述等备注信息");
        initTeacherList(talkRecycleView);
        return view;
    }

    /**
     * The adapter starts with no data until showComments fills it. Only taps on the delete child
     * view are handled.
     */
    public final void initCustomerList(RecyclerView tmpRecyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        customerTalkAdapter = new TalkListAdapter(this, R.layout.domestic_list_item_layout, null);
        tmpRecyclerView.setLayoutManager(manager);
        tmpRecyclerView.setAdapter(customerTalkAdapter);
        customerTalkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // The item is read at tap time, so the id sent on confirm is the one of the row
                // that was tapped.
                TalkListBean.TalkListBeanItem talkListBeanItem = (TalkListBean.TalkListBeanItem) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_talk_delete:
                        DialogUtil.showConfirmDialog(DomesticTalkActivity.this, "确认删除客户评论信息?", "", "确认", true, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The flag and request are only set on confirm; cancelling changes
                                // nothing but selectedPosition.
                                isTeacherTalk = false;
                                // Each confirmed delete goes through a new TalkPresenter built by
                                // createPresenter for this activity.
                                createPresenter().deleteComment(talkListBeanItem.getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The outer list has a vertical LinearLayoutManager like the nested ones; its content comes
     * from the headers added afterwards.
     */
    public final void initMainList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mainAdapter = new EmptyAdapter(R.layout.public_talk_head_layout);
        recycleTalkParent.setLayoutManager(manager);
        recycleTalkParent.setAdapter(mainAdapter);
    }

    /**
     * Mirrors initCustomerList but for teacher notes, setting isTeacherTalk to true on confirm.
     */
    public final void initTeacherList(RecyclerView tmpRecycle) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        teacherTalkAdapter = new TalkListAdapter(this, R.layout.domestic_list_item_layout, null);
        tmpRecycle.setLayoutManager(manager);
        tmpRecycle.setAdapter(teacherTalkAdapter);
        teacherTalkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                TalkListBean.TalkListBeanItem talkListBeanItem = (TalkListBean.TalkListBeanItem) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_talk_delete:
                        DialogUtil.showConfirmDialog(DomesticTalkActivity.this, "确认删除老师备注信息?", "", "确认", true, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                isTeacherTalk = true;
                                createPresenter().deleteComment(talkListBeanItem.getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public TalkPresenter createPresenter() {
        return new TalkPresenter(this);
    }

    @OnClick({R.id.tv_add_teacher, R.id.tv_invite_other_peple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_teacher:
                // Passes the housekeeper id, name and image through to the add screen.
                AddTeacherTalkActivity.start(this, belreRiaId, 1, 1, -1, belreRiaName, belreRiaHeader);
                break;
            case R.id.tv_invite_other_peple:
                // The share gets a 72x72 thumbnail of the housekeeper image and a relative link,
                // e.g. id 42 gives "evaluate?refId=42", with the name inserted into the invitation
                // text.
                String thumbnail = ImageUtils.loadThumbnail(belreRiaHeader, 72, 72);
                String url = "evaluate?refId=" + belreRiaId;
                shareHelper.showImageUrlShare("邀请评价", "为了给您提供更好的服务，请您对" + belreRiaName + "家政员的服务做一下评价吧~", thumbnail, url);
                break;
        }
    }

    /**
     * Every value is sent as a string, e.g. id 42 with type 2 gives belreRiaId "42", pageNum
     * "1", pageSize "100", type "2".
     */
    public final Map<String, String> buildParams(int pageType) {
        Map<String, String> params = new HashMap<>();
        params.put("belreRiaId", belreRiaId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("type", pageType + "");
        return params;
    }

    /**
     * True shows the empty layout; false sets it to GONE so it takes no space above the list.
     */
    public final void setCustomerEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            customerEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            customerEmptyLayout.setVisibility(View.GONE);
        }
    }

    public final void setTeacherEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            teacherEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            teacherEmptyLayout.setVisibility(View.GONE);
        }
    }
}
