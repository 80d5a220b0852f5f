/*
 * Collects a teacher remark and submits it through CommentPresenter: four star ratings, optional
 * risk-type tags, free text and up to 30 photos. initView builds a vertical list whose adapter
 * gets two header views, the rating header and the remark header, and these hold every input
 * widget. The presenter loads risk types and answers through showWarning, which builds the bottom
 * selection dialog; the risk row can only open it after that. On submit, any chosen photos are
 * uploaded first, onImagesUploaded hands the returned addresses to submitTalk, and onSubmitSuccess
 * closes the screen. Photo lists carry a trailing marker entry whose file name is "R.id", and the
 * click handlers treat it as the add-photo tile.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CommentInfo;
import com.teltevex.pandaassistant.bean.WanningBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.data.AppData;
import app.talk.adapter.EmptyAdapter;
import app.talk.adapter.TalkImageAdapter;
import app.talk.adapter.WarningAdapter;
import app.comment.presenter.CommentPresenter;
import app.comment.view.CommentView;
import app.assistant.core.utils.ClickGuard;
import app.util.ImageEngineProvider;
import app.util.ToastUtils;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;
import cc.shinichi.library.ImagePreview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

public class AddTeacherTalkActivity extends BaseMVPActivity<CommentPresenter> implements CommentView {

    @BindView(R.id.rv_add_teacher_talk)
    public RecyclerView rvAddTeacherTalk;
    @BindView(R.id.submit_talkinfo)
    public Button submitTalkInfo;
    /**
     * type, refId and refType come from the launching intent via readIntentExtras and pass
     * unchanged into CommentInfo.
     */
    public int type;
    public int refId;
    public int refType;
    public EmptyAdapter talkAdapter;

    /**
     * Each score stays 0 until its RatingBar changes; onClick refuses to submit while all four,
     * personHeartScore included, are still 0.
     */
    public int skillScore;
    public int statusScore;
    public int heartScore;

    /**
     * Set in beforeTextChanged and read in afterTextChanged for the 200-character warning;
     * submitTalk reads commentEdit directly instead.
     */
    public CharSequence commentText;
    public int personHeartScore;
    /**
     * Rebuilt on each preview tap from the real paths of the non-marker entries, in list order.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public EditText commentEdit;
    /**
     * Replaced by the picker result in ImageResultListener.onResult, which appends the marker to
     * that same list, so once a pick is made its last entry is the marker.
     */
    public List<LocalMedia> selectedImages = new ArrayList<>();
    public String userHead;
    public String userName;
    /**
     * Refilled on each dialog confirm from the items whose select flag is set; wanningNames and
     * wanningCodes are rebuilt from it.
     */
    public List<WanningBean.WanningInfo> selectedWanningInfos = new ArrayList<>();
    public Dialog bottomDialog;
    public StringBuffer wanningNames = new StringBuffer();
    public StringBuffer wanningCodes = new StringBuffer();
    /**
     * The dialog confirm swaps the visibility of blueText and wanningTypeText; blueText shows when
     * nothing is selected.
     */
    public TextView blueText;
    public TextView wanningTypeText;

    /**
     * The keys written here must match the ones read in readIntentExtras, which falls back to 0
     * for refId, refType and type when a key is absent.
     */
    public static void start(Context context, int refId, int refType, int type, int userid, String belreRiaName, String belreRiaHeader) {
        Intent intent = new Intent();
        intent.putExtra("refId", refId);
        intent.putExtra("refType", refType);
        intent.putExtra("type", type);
        intent.putExtra("userid", userid);
        intent.putExtra("belreRiaName", belreRiaName);
        intent.putExtra("belreRiaHeader", belreRiaHeader);
        intent.setClass(context, AddTeacherTalkActivity.class);
        context.startActivity(intent);
    }


    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_teacher_talk;
    }

    @Override
    public void initView(Intent extras) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        setTitle("添加老师备注", true);
        readIntentExtras();

        // createPresenter returns a new CommentPresenter on every call; the risk types it loads
        // come back through showWarning.
        createPresenter().loadWarnings();
        // setupTalkList must run before the addHeaderView calls because it creates talkAdapter;
        // headers appear in call order, so ratings sit above the remark.
        setupTalkList();

        View addTalkHeadLayout = createHeadView();
        View addTalkRemarkLayout = createRemarkView();
        //添加RecyclerView添加头布局
        talkAdapter.addHeaderView(addTalkHeadLayout);
        talkAdapter.addHeaderView(addTalkRemarkLayout);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        refId = intent.getIntExtra("refId", 0);
        refType = intent.getIntExtra("refType", 0);
        type = intent.getIntExtra("type", 0);
        int userid = intent.getIntExtra("userid", 0);
    }

    @Override
    public void showWarning(WanningBean wanningBean) {
        showWanningDialog(wanningBean.getData());
    }

    public final void setupTalkList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        talkAdapter = new EmptyAdapter(R.layout.public_talk_head_layout);
        rvAddTeacherTalk.setLayoutManager(layoutManager);
        rvAddTeacherTalk.setAdapter(talkAdapter);
    }


    public final View createHeadView() {
        // Inflated against the list's parent with attachToRoot false, so layout params are derived
        // without attaching; the view is added later as a header. It also caches blueText and
        // wanningTypeText for the dialog confirm handler.
        View addTalkHeadLayout = getLayoutInflater().inflate(R.layout.add_talk_head_layout, (ViewGroup) rvAddTeacherTalk.getParent(), false);
        RatingBar workSkillRating = addTalkHeadLayout.findViewById(R.id.add_work_skill_rating);
        RatingBar workStatusRating = addTalkHeadLayout.findViewById(R.id.add_work_status_rating);
        RatingBar workHeartRating = addTalkHeadLayout.findViewById(R.id.add_work_heart_rating);
        RatingBar personHeartRating = addTalkHeadLayout.findViewById(R.id.add_person_heart_rating);
        TextView workSkillText = addTalkHeadLayout.findViewById(R.id.add_work_skill_result);
        TextView workStatusText = addTalkHeadLayout.findViewById(R.id.add_work_status_result);
        TextView workHeartText = addTalkHeadLayout.findViewById(R.id.add_work_heart_result);
        TextView personHeartText = addTalkHeadLayout.findViewById(R.id.add_person_heart_result);
        TextView headTitleText = addTalkHeadLayout.findViewById(R.id.talk_type_text);
        blueText = addTalkHeadLayout.findViewById(R.id.add_bule_text);
        wanningTypeText = addTalkHeadLayout.findViewById(R.id.wanningType_text);
        RelativeLayout rv_parent = addTalkHeadLayout.findViewById(R.id.rv_parent_wanningSelect);

        headTitleText.setText("工作考评打分");
        // The last argument picks which score field the bar writes: 1 skill, 2 status, 3 heart, 4
        // personHeart.
        bindRatingBar(workSkillRating, workSkillText, 1);
        bindRatingBar(workStatusRating, workStatusText, 2);
        bindRatingBar(workHeartRating, workHeartText, 3);
        bindRatingBar(personHeartRating, personHeartText, 4);
        //点击风险提示 弹出底部dialog 选择风险类型
        rv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展现dialog
                if (bottomDialog != null) {
                    bottomDialog.show();
                }
            }
        });
        return addTalkHeadLayout;
    }


    /**
     * Each change updates the label and stores the rating truncated to int, so 3.5 stars becomes
     * 3; an index outside 1 to 4 updates only the label.
     */
    public final void bindRatingBar(RatingBar workSkillRating, TextView workSkillText, int i) {
        workSkillRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRatingText((int) rating, workSkillText);
                switch (i) {
                    case 1:
                        skillScore = (int) rating;
                        break;
                    case 2:
                        statusScore = (int) rating;
                        break;
                    case 3:
                        heartScore = (int) rating;
                        break;
                    case 4:
                        personHeartScore = (int) rating;
                        break;

                }
            }
        });
    }

    /**
     * Maps 5 down to 2 to their own labels; 1, 0 and any other value take the default label.
     */
    public final void setRatingText(int rating, TextView textView) {
        switch (rating) {
            case 5:
                textView.setText("超赞");
                break;
            case 4:
                textView.setText("满意");
                break;

            case 3:
                textView.setText("不错");
                break;
            case 2:
                textView.setText("一般");
                break;
            default:
                textView.setText("不佳");
                break;
        }
    }


    public final View createRemarkView() {
        View addTalkRemarkLayout = getLayoutInflater().inflate(R.layout.add_remark_layout, (ViewGroup) rvAddTeacherTalk.getParent(), false);
        TextView headTitleText = addTalkRemarkLayout.findViewById(R.id.talk_type_text);
        RecyclerView commentImageList = addTalkRemarkLayout.findViewById(R.id.remark_img_list);
        // submitTalk reads this field, so createRemarkView must run before any submit, as initView
        // ensures.
        commentEdit = addTalkRemarkLayout.findViewById(R.id.et_remark_info);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                commentText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows a toast at 200 or more characters; nothing here trims the text.
                if (commentText.length() >= 200) {
                    Toast.makeText(AddTeacherTalkActivity.this, "最多可输入200字", Toast.LENGTH_LONG).show();
                }
            }
        });

        headTitleText.setText("备注内容");
        // The photo grid starts out holding only the marker entry.
        List<LocalMedia> placeholderImages = createPlaceholderList();
        setupImageList(commentImageList, placeholderImages);
        return addTalkRemarkLayout;
    }

    public final void setupImageList(RecyclerView commentImageList, List<LocalMedia> selectImagesList) {
        // The photo grid uses four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(commentImageList.getContext(), 4, GridLayoutManager.VERTICAL, false);
        TalkImageAdapter adapter = new TalkImageAdapter(this, R.layout.addtalk_img_item, selectImagesList);
        commentImageList.setLayoutManager(layoutManager);
        commentImageList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                List<LocalMedia> data = adapter1.getData();
                String fileName = data.get(data.size() - 1).getFileName();
                String fileName1 = data.get(position).getFileName();
                if (data.size() > 0 && !fileName1.contains("R.id")) {
                    data.remove(position);
                }

                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                // Tapping the marker opens the picker; tapping any other entry previews every real
                // photo, starting at the tapped position.
                List<LocalMedia> data = (List<LocalMedia>) adapter1.getData();
                if (data.get(position).getFileName().contains("R.id")) {
                    // data includes the marker, so 30 photos plus the marker make 31 and block
                    // another pick.
                    if (data.size() > 30) {
                        ToastUtils.show("最多只能上传30张照片");
                        return;
                    }
                    openPictureSelector(position,data,adapter);
                } else {
                    // The preview index is the adapter position; because the marker sits at the
                    // end, each real photo's position matches its index in selectedPaths.
                    selectedPaths.clear();
                    for (LocalMedia mData : data) {
                        if (!mData.getFileName().contains("R.id")) {
                            selectedPaths.add(mData.getRealPath());
                        }
                    }
                    ImagePreview imagePreview = ImagePreview.getInstance();
                    imagePreview.setContext(commentImageList.getContext());
                    imagePreview.setIndex(position);
                    imagePreview.setImageList(selectedPaths);
                    imagePreview.setDownIconResId(R.mipmap.ic_down_img);
                    imagePreview.start();
                }
            }
        });
    }

    public final void openPictureSelector(int position,List<LocalMedia> data,TalkImageAdapter adapter) {
        // The marker is removed first so selectionData preselects only real photos; onResult adds
        // a fresh marker to the result, and onCancel puts one back on this same list.
        data.remove(position);
        PictureSelector.create(AddTeacherTalkActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getImageEngine())
                .isCameraAroundState(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compressQuality(60)
                .isReturnEmpty(true)
                .isOpenClickSound(true)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .selectionData(data)
                .forResult(new ImageResultListener(adapter, data));
    }

    public final void setupWanningList(RecyclerView rvWanningType, List<WanningBean.WanningInfo> wanningInfos) {
        // A three-column grid; tapping an item flips the select flag on the shared WanningInfo
        // object, which the dialog confirm handler reads later.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvWanningType.setLayoutManager(gridLayoutManager);
        WarningAdapter adapter = new WarningAdapter(R.layout.wanning_type_item, wanningInfos);
        rvWanningType.setAdapter(adapter);
        //item  select
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                List<WanningBean.WanningInfo> data = (List<WanningBean.WanningInfo>) adapter1.getData();
                WanningBean.WanningInfo info = data.get(position);
                info.setSelect(!info.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.submit_talkinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_talkinfo:
                // The click proceeds only when ClickGuard.isAllowed() returns true.
                if (ClickGuard.isAllowed()) {
                    if (personHeartScore == 0 && heartScore == 0 && statusScore == 0 && skillScore == 0) {
                        ToastUtils.show("请为工作考评打分");
                        return;
                    }
                    // After any pick, selectedImages ends with the marker, so a size above 1 means
                    // at least one real photo: two photos give size 3, the copy drops its last
                    // entry and 2 are uploaded. Copying keeps the marker in the list the grid
                    // shows.
                    if (selectedImages.size() > 1) {
                        List<LocalMedia> uploadList = new ArrayList<>(selectedImages);
                        if (uploadList.get(uploadList.size() - 1).getFileName().contains("R.id")) {
                            uploadList.remove(uploadList.size() - 1);
                        }
                        createPresenter().uploadImages(uploadList);
                        return;
                    }
                    // With no real photos, the comment is submitted directly with an empty address
                    // list.
                    submitTalk(new ArrayList<>());

                }
                break;
        }
    }


    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }


    @Override
    public void onImagesUploaded(List<String> photoNetAddress) {
        submitTalk(photoNetAddress);
    }

    public final void submitTalk(List<String> photoNetAddress) {
        // Text and risk codes are read at submit time; wanningCodes is the comma-joined string
        // from the dialog confirm, or empty if nothing was chosen. The user's head image and
        // nickname come from AppData.
        String commentString = commentEdit.getText().toString();

        CommentInfo commentInfo = new CommentInfo(personHeartScore, refId, refType, commentString, heartScore, type, -1, wanningCodes.toString(), statusScore, skillScore, photoNetAddress);
        userHead = AppData.getAppData().getUserInfo().getHeadImage();
        userName = AppData.getAppData().getUserInfo().getNickname();
        commentInfo.setUserHead(userHead);
        commentInfo.setUserName(userName);

        createPresenter().submitComment(commentInfo);
    }

    @Override
    public void onSubmitSuccess() {
        // Closing the screen is the only action taken on success.
        finish();
    }


    public final List<LocalMedia> createPlaceholderList() {
        // Every handler recognises the marker by its file name containing "R.id".
        List<LocalMedia> selectImagesList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setFileName("R.id");
        selectImagesList.add(localMedia);
        return selectImagesList;
    }

    public void showWanningDialog(List<WanningBean.WanningInfo> wanningInfos) {
        // The dialog spans the full screen width and sits at the bottom. The item list it shows is
        // shared with the adapter, so flags toggled in the grid are the ones the confirm loop
        // reads.
        bottomDialog = new Dialog(this, R.style.bottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.add_talk_bottom_layout, null);
        RecyclerView rvWanningType = contentView.findViewById(R.id.rv_wanning_type);
        TextView cannelText = contentView.findViewById(R.id.tv_cancle);
        TextView sureText = contentView.findViewById(R.id.tv_sure);
        setupWanningList(rvWanningType, wanningInfos);

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        cannelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the dialog; toggled flags stay set and count on the next
                // confirm.
                bottomDialog.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // The buffers and the list are reset first so a repeated confirm does not append
                // to the previous result.
                wanningNames.setLength(0);
                wanningCodes.setLength(0);
                selectedWanningInfos.clear();
                for (int i = 0; i < wanningInfos.size(); i++) {
                    WanningBean.WanningInfo wanningInfo = wanningInfos.get(i);
                    boolean select = wanningInfo.isSelect();
                    if (select) {
                        selectedWanningInfos.add(wanningInfo);
                    }
                }
                // Joins in list order with no trailing separator: selected codes 3 and 7 give
                // "3,7", and names are joined with 丶.
                for (int i = 0; i < selectedWanningInfos.size(); i++) {
                    WanningBean.WanningInfo wanningInfo = selectedWanningInfos.get(i);
                    if (i == selectedWanningInfos.size() - 1) {
                        wanningNames.append(wanningInfo.getValue());
                        wanningCodes.append(wanningInfo.getCode());
                    } else {
                        wanningNames.append(wanningInfo.getValue() + "丶");
                        wanningCodes.append(wanningInfo.getCode() + ",");
                    }
                }
                // With nothing selected the hint comes back and wanningTypeText gets an empty
                // string.
                if (selectedWanningInfos.size() > 0) {
                    blueText.setVisibility(View.GONE);
                    wanningTypeText.setVisibility(View.VISIBLE);
                } else {
                    wanningTypeText.setVisibility(View.GONE);
                    blueText.setVisibility(View.VISIBLE);
                }
                wanningTypeText.setText(wanningNames.toString());
            }
        });

    }

    /**
     * Holds the adapter weakly, along with the list that was passed to the picker as preselection.
     */
    public class ImageResultListener implements OnResultCallbackListener<LocalMedia> {
        public WeakReference<TalkImageAdapter> adapterRef;
        public List<LocalMedia> selectImagesList;

        public ImageResultListener(TalkImageAdapter adapter, List<LocalMedia> selectImagesList) {
            adapterRef = new WeakReference<>(adapter);
            this.selectImagesList = selectImagesList;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // selectedImages, this listener's list and the adapter's data all become the picker's
            // result list with the marker appended, so the grid shows the picks followed by the
            // marker.
            selectedImages.clear();
            selectedImages = result;
            selectImagesList = result;
            //补足占位图
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("R.id");
            selectImagesList.add(localMedia);
            TalkImageAdapter adapter = adapterRef.get();
            adapter.setNewData(selectImagesList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
            // Puts back the marker that openPictureSelector removed, on the same list the grid
            // holds, so the add tile is there at the next redraw.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("R.id");
            selectImagesList.add(localMedia);
        }
    }
}
