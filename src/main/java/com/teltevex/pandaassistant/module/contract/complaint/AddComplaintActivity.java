/*
 * Screen for filing a complaint against a housekeeper under a contract. start passes the contract
 * and housekeeper ids as intent extras, and initData reads them back, installs the remark length
 * watcher and fills the multi-select block from the complaint enum held in AppData. The selection
 * callback and the remark text feed the shared commentBean, which submitComplaint completes and
 * hands to the presenter. The presenter is built with this activity, so it can call back through
 * the AddComplaintView methods implemented here: showToast, showLoading, hideLoading and
 * showSuccess.
 */
package com.teltevex.pandaassistant.module.contract.complaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.CommentInfo;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.widget.MultiPleSelectBlockCustomView;

import app.data.AppData;

import shared.app.common.module.contract.complaint.AddComplaintPresenter;
import shared.app.common.module.contract.complaint.AddComplaintView;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/*
 * @Description: 添加投诉
 */
@SuppressLint("NonConstantResourceId")
public class AddComplaintActivity extends BaseMVPActivity<AddComplaintPresenter> implements AddComplaintView {

    @BindView(R.id.ll_remark)
    public LinearLayout mContractRemarkLl;

    @BindView(R.id.ev_marks)
    public EditText mReMarksEt;

    @BindView(R.id.marks_left_num)
    public TextView marksLeftNum;

    /**
     * Remark character limit, read through getMaxLength both for the counter text and for the
     * trimming check.
     */
    public   int             maxLength     = 200;
    @BindView(R.id.sb_block_view)
    public MultiPleSelectBlockCustomView mBlockSb;

    /**
     * Created once in initData and reused by every submit, so a second submit resends the same
     * object with its fields overwritten.
     */
    public CommentInfo commentBean;

    /**
     * Holds the last value the block view passed to the selection callback; it stays null if
     * nothing was picked before submit.
     */
    public String complainInfo;

    /**
     * Both ids come from the launch intent and are -1 when the extra is absent.
     */
    public int contractId;
    public int houseKeeperId;

    @Override
    public AddComplaintPresenter createPresenter() {
        return new AddComplaintPresenter(this);
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, int contractId,int houseKeeperId) {
        Intent starter = new Intent();
        starter.setClass(context, AddComplaintActivity.class);
        // These extra keys must match the ones read in initData.
        starter.putExtra("contract_id",contractId);
        starter.putExtra("house_keeper_id",houseKeeperId);
        context.startActivity(starter);
    }

    @OnClick(value = {R.id.cancel_action,R.id.sure_action})
    public void onClicked(View v) {
        // Cancel goes through normal back handling; confirm submits with no local check of the
        // selection or the remark.
        switch (v.getId()) {
            case R.id.cancel_action:
                onBackPressed();
                break;
            case R.id.sure_action:
                submitComplaint();
                break;
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_complaint;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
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
    public void initData(Intent intent) {
        /*
         *  沉浸式直接传递intent，获取启动传递对象
         */
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        contractId = intent.getIntExtra("contract_id", -1);
        houseKeeperId = intent.getIntExtra("house_keeper_id", -1);
        /*
         *  topBar
         */
        initTopBar("添加投诉", true);
        /*
         *  评论input需要监听输入长度
         */
        commentBean = new CommentInfo();
        initRemarkWatcher();

        List<BasicItemInfoEnumsBean> complaintEnum = AppData.getAppData().getAddBaseInfoEnums().getComplaintEnum();
        // Each enum entry becomes one item, in the same order; the callback ignores obj and
        // position and keeps only num as the complaint info.
        mBlockSb.setItems(toWorkTypeItems(complaintEnum), this, (obj, position, num) -> {
            complainInfo=num;

        });

        mBlockSb.setTitle("投诉家政员");
    }

    @Override
    public void showSuccess() {
        //投诉成功
        ToastUtils.show("投诉已成功");
        finish();
    }

    /**
     * Fills commentBean from the current selection, the remark text, both ids and the logged-in
     * user's head image and nickname, then hands it to the presenter; the constant codes 1, 1, 1
     * and 2 are sent as they stand.
     */
    public final void submitComplaint() {
        commentBean.setType(1);
        commentBean.setComplainInfo(complainInfo);
        String markStr = mReMarksEt.getText().toString();
        commentBean.setRemarkContent(markStr);
        commentBean.setRefType(1);
        commentBean.setRefId(houseKeeperId);
        commentBean.setUserHead(AppData.getAppData().getUserInfo().getHeadImage());
        commentBean.setUserName(AppData.getAppData().getUserInfo().getNickname());
        commentBean.setSourceId(contractId);
        commentBean.setSourceType(1);
        commentBean.setEvaluateFlag(2);
        presenter.addComplaint(commentBean);
    }

    @SuppressLint("SetTextI18n")
    public final void initRemarkWatcher() {
        mReMarksEt.addTextChangedListener(new TextWatcher() {
            // Set to the whole current text on every change, so its length is the post-edit length
            // that the overflow check uses.
            public CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 记录修改时的内容
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            // 修改之后的内容
            @Override
            public void afterTextChanged(Editable s) {
                // 实时显示已输入字数
                int len = getMaxLength(AddComplaintActivity.this);

                // The counter shows characters used against the limit, e.g. 37/200.
                int number = s.length();
                marksLeftNum.setText(number + "/" + getMaxLength(AddComplaintActivity.this));
                int editStart = mReMarksEt.getSelectionStart();
                int editEnd = mReMarksEt.getSelectionEnd();

                // Over the limit, the excess characters just before the selection end are cut.
                // The text is then set back and the cursor moved to the end.
                if (temp.length() > getMaxLength(AddComplaintActivity.this)) {
                    // 删除多余输入的字（不会显示出来）
                    int excess = s.length() - len;
                    // E.g. 10 characters pasted into 195 with the cursor then at 150: length 205,
                    // excess 5, from 145, so positions 145 to 150, the tail of the paste, are
                    // removed; Math.max keeps from at 0 when the cursor is nearer the start than
                    // excess.
                    int from = Math.max(0, editEnd - excess);
                    s.delete(from, from + excess);
                    // setText fires this watcher again, but the text is now at the limit, so the
                    // branch is skipped and only the counter refreshes.
                    mReMarksEt.setText(s);
                    mReMarksEt.setSelection(s.length());
                }
            }
        });
    }
    /**
     * Copies code into id and name into name for each entry, preserving order; an empty list
     * yields an empty list.
     */
    public final List<WorkTypeItemBean> toWorkTypeItems(List<BasicItemInfoEnumsBean> data){
        List<WorkTypeItemBean> beans    = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            WorkTypeItemBean itemBean = new WorkTypeItemBean();
            itemBean.setId(data.get(i).getCode());
            itemBean.setName(data.get(i).getName());

            beans.add(itemBean);
        }
        return beans;
    }

    /**
     * Static accessor for the instance limit, used by the anonymous watcher.
     */
    public static int getMaxLength(AddComplaintActivity activity) {
        return activity.maxLength;
    }

}
