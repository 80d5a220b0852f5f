/*
 * Screen for entering a reward or punishment record: a name, a type picked by tapping one of two
 * tabs, a detail text capped at 100 characters, and one to three proof photos. The photo grid's
 * adapter list keeps a trailing placeholder entry whose file name is "R.id"; tapping it opens
 * PictureSelector, tapping a photo opens a preview gallery, and a child click asks before
 * deleting. The picker result replaces both the grid data and selectedMedia. submit validates the
 * fields in order and hands the path-filtered selectedMedia to the presenter, whose success
 * callback onSaveSuccess posts a refresh event and closes the screen.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import app.housekeeper.adapter.PhotoGridAdapter;
import app.rennelix.RewardPunishmentPresenter;
import app.rennelix.RewardPunishmentView;
import app.util.DialogUtil;
import app.util.ImageEngineProvider;
import app.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.event.RefreshRewardPunishmentList;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

public class AddRewardPunishmentInfoActivity extends BaseMVPActivity<RewardPunishmentPresenter> implements RewardPunishmentView {

    /**
     * Null until a type tab is tapped; selectType sets 1 for reward and 2 for punishment, and
     * submit refuses to send while it is null.
     */
    public Integer rewardPunishmentType;

    /**
     * Starts the screen with no extras; initView reads nothing from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddRewardPunishmentInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RewardPunishmentPresenter createPresenter() {
        return new RewardPunishmentPresenter(this);
    }

    @BindView(R.id.et_reward_punishment_name)
    public EditText mRewardPunishmentNameEt;

    @BindView(R.id.et_reward_punishment_detail)
    public EditText mRewardPunishmentDetailEt;

    @BindView(R.id.tv_detail_left_num)
    public TextView mDetailLeftNumTv;

    @BindView(R.id.tv_type_reward)
    public TextView mRewardTypeTv;

    @BindView(R.id.tv_type_punishment)
    public TextView mPunishmentTypeTv;

    //当前image选择列表中的照片
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * imagePaths holds paths of existing images, shown as "edit" entries; it starts empty, so the
     * grid opens with only the placeholder. previewPaths is rebuilt on every photo tap.
     */
    public List<String> imagePaths = new ArrayList<>();
    public List<String> previewPaths = new ArrayList<>();

    @BindView(R.id.add_reward_punishment_img_list)
    public RecyclerView mRewardPunishmentImgRv;
    /**
     * Limit enforced by the detail TextWatcher and shown in the counter as length/100.
     */
    public int maxDetailLength = 100;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_reward_punishment_info;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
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
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitle("添加奖惩信息", true);
        setupDetailTextWatcher();
        // With imagePaths empty, toLocalMediaList yields a list holding only the placeholder, so
        // the grid starts with that single cell.
        setupImageRecycler(mRewardPunishmentImgRv, toLocalMediaList(imagePaths), true);
    }

    /**
     * 填写奖惩信息成功反馈
     */
    @Override
    public void onSaveSuccess() {
        ToastUtils.show("提交成功");
        // Posted before finish so any subscriber to RefreshRewardPunishmentList can reload its
        // list.
        EventBus.getDefault().post(new RefreshRewardPunishmentList());
        finish();
    }

    /**
     * 给详情输入框设置输入限制,不超过最大值
     */
    public final void setupDetailTextWatcher() {
        mRewardPunishmentDetailEt.addTextChangedListener(new TextWatcher() {
            public CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text after the change so afterTextChanged can check the length it
                // reached.
                previousText = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates on every change, e.g. 37 characters shows 37/100.
                mDetailLeftNumTv.setText(s.length() + "/" + maxDetailLength);
                int selectionStart = mRewardPunishmentDetailEt.getSelectionStart();
                int selectionEnd = mRewardPunishmentDetailEt.getSelectionEnd();

                // Past the limit, the range from one before the caret to the selection end is
                // deleted, i.e. the character just typed: typing a 101st character at the end
                // leaves the caret at 101, so 100..101 is removed and the text is back to 100.
                // setText fires this watcher again with a length within the limit, and
                // setSelection puts the caret at the end.
                if (previousText.length() > maxDetailLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    mRewardPunishmentDetailEt.setText(s);
                    mRewardPunishmentDetailEt.setSelection(s.length());
                }
            }
        });
    }

    /**
     * 设置下面图片九宫格展示
     */
    public final void setupImageRecycler(RecyclerView recyclerView, List<LocalMedia> imgList, boolean whiteSpace) {
        // Four columns, laid out vertically, not reversed.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4, GridLayoutManager.VERTICAL, false);
        PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this, R.layout.add_img_item_selector, imgList);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        // On confirm, the entry at position is removed unless it is the placeholder, and the same
        // index is removed from imagePaths when it exists there, because the "edit" entries built
        // by toLocalMediaList sit at the same indexes as imagePaths.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DialogUtil.showConfirmDialog(AddRewardPunishmentInfoActivity.this,
                        "确认删除图片?", "", "确认", true, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                List<LocalMedia> datas = adapter.getData();
                                int dataSize = datas.size();
                                String lastFileName = datas.get(dataSize - 1).getFileName();
                                String name = datas.get(position).getFileName();
                                if (datas.size() > 0) {
                                    if (!name.contains("R.id")) {
                                        datas.remove(position);
                                        LogUtil.i("position=======================" + position);
                                        if (imagePaths.size() > 0) {
                                            if (position < imagePaths.size()) {
                                                imagePaths.remove(position);
                                            }
                                        }
                                    }
                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
        });
        // A tap on the placeholder opens the picker; a tap on a photo previews every
        // non-placeholder photo.
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<LocalMedia> data = (List<LocalMedia>) adapter.getData();
                if (data.get(position).getFileName().contains("R.id")) {
                    // data includes the placeholder, so a size above 3 means three photos are
                    // already present, e.g. 3 photos plus the placeholder is 4 and shows the limit
                    // toast.
                    if (data.size() > 3) {
                        ToastUtils.show("最多只能上传3张照片");
                        return;
                    }
                    openPictureSelector(position, data, photoAdapter, whiteSpace);
                } else {
                    // The placeholder is the last entry, so a photo's position in data equals its
                    // index in previewPaths and setIndex opens the tapped photo.
                    previewPaths.clear();
                    for (LocalMedia info : data) {
                        if (!info.getFileName().contains("R.id")) {
                            previewPaths.add(info.getRealPath());
                        }
                    }
                    ImagePreview photoGallery = ImagePreview.getInstance();
                    photoGallery.setContext(recyclerView.getContext());//方法,Context,可以知道这个画廊的控制者(Activity,Fragment)
                    photoGallery.setIndex(position);//设置默认显示第几个(点击的时候，点击的图片是第几个，我们显示的时候就可以放置第几个，就显示的体验是正常的)
                    photoGallery.setImageList(previewPaths); //显示的数据，必须是集合List<String>
                    photoGallery.setDownIconResId(R.mipmap.ic_down_img);  //下载的图片的资源
                    photoGallery.start();  //开启
                }
            }
        });
    }

    /**
     * list<String>转List<LocalMedia>类型
     */
    public final List<LocalMedia> toLocalMediaList(List<String> imgList) {
        List<LocalMedia> localMediaList = new ArrayList<LocalMedia>();
        // Each path becomes an "edit" entry carrying it as real path, followed by one placeholder,
        // e.g. two paths give three entries; an empty list falls through to createPlaceholderList.
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setFileName("edit");
                localMedia.setRealPath(imgList.get(i));
                localMediaList.add(localMedia);
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("R.id");
            localMediaList.add(localMedia);
            return localMediaList;
        } else {
            return createPlaceholderList();
        }
    }

    /**
     * 设置中添加一个默认的img的图片的List
     */
    public final List<LocalMedia> createPlaceholderList() {
        List<LocalMedia> localMediaList = new ArrayList<LocalMedia>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setFileName("R.id");
        localMediaList.add(localMedia);
        return localMediaList;
    }

    /**
     * Save submits; the two tabs choose the type, punishment as 2 and reward as 1.
     */
    @OnClick({R.id.tv_save, R.id.tv_type_punishment, R.id.tv_type_reward})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                submit();
                break;

            case R.id.tv_type_punishment:
                selectType(2);
                break;

            case R.id.tv_type_reward:
                selectType(1);
                break;
        }
    }

    /**
     * 过滤路径为空的情况
     */
    public final List<LocalMedia> filterValidMedia(List<LocalMedia> localMedia) {
        // Keeps entries whose path is non-empty, which drops the placeholder appended after a
        // picker result, since it is never given a path.
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < localMedia.size(); i++) {
            Log.i("list1", "list1================" + localMedia.get(i).toString());
            if (!TextUtils.isEmpty(localMedia.get(i).getPath())) {
                list.add(localMedia.get(i));
            }
        }
        return list;
    }

    public final void submit() {
        String rewardPunishmentName = mRewardPunishmentNameEt.getText().toString();
        String detail = mRewardPunishmentDetailEt.getText().toString();
        // This local shadows the field and holds the picker result without entries lacking a path.
        List<LocalMedia> selectedMedia = filterValidMedia(this.selectedMedia);
        // Checks run name, type, detail, photos; the first failure shows its toast and nothing is
        // sent.
        if (TextUtils.isEmpty(rewardPunishmentName)) {
            ToastUtils.show("奖惩信息名称不能为空");
            return;
        }
        if (rewardPunishmentType == null) {
            ToastUtils.show("类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.show("奖惩信息详情不能为空");
            return;
        }
        if (selectedMedia.size() == 0) {
            ToastUtils.show("证明照片不能为空");
            return;
        }
        presenter.fillRewardPunishment(rewardPunishmentName, rewardPunishmentType, detail, selectedMedia);
    }

    /**
     * 选择类型
     * 奖励：1
     * 惩罚：2
     */
    public final void selectType(int type) {
        // Any value other than 1 or 2 greys both tabs and leaves rewardPunishmentType as it was.
        if (type == 1) {
            rewardPunishmentType = type;
            mRewardTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
            mPunishmentTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mRewardTypeTv.setBackgroundResource(R.drawable.shape_blue_has_storke);
            mPunishmentTypeTv.setBackgroundResource(R.drawable.shape_grey_solid);
        } else if (type == 2) {
            mRewardTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mPunishmentTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
            rewardPunishmentType = type;
            mRewardTypeTv.setBackgroundResource(R.drawable.shape_grey_solid);
            mPunishmentTypeTv.setBackgroundResource(R.drawable.shape_blue_has_storke);
        } else {
            mRewardTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mPunishmentTypeTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mRewardTypeTv.setBackgroundResource(R.drawable.shape_grey_solid);
            mPunishmentTypeTv.setBackgroundResource(R.drawable.shape_grey_solid);
        }
    }

    /**
     * PictureSelector选择器打开
     */
    public final void openPictureSelector(final int position, List<LocalMedia> imagelist, PhotoGridAdapter
            photoAdapter, boolean whiteSpace) {
        // Removes the placeholder so only real photos go in as preselection; the callback appends
        // a placeholder again on cancel or result.
        imagelist.remove(position);
        // Images only, one to three per selection, compressed at quality 60, with camera capture
        // allowed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getInstance())
                .isCameraAroundState(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compressQuality(60)
                .isReturnEmpty(true)
                .isOpenClickSound(true)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .selectionData(imagelist)
                .forResult(new ImageResultCallback(photoAdapter, imagelist, whiteSpace));
    }

    /**
     * Holds the adapter weakly so the pending picker call does not keep it alive; selectedList
     * starts as the adapter's own data list.
     */
    public class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {

        public WeakReference<PhotoGridAdapter> adapterRef;

        public List<LocalMedia> selectedList;

        public ImageResultCallback(PhotoGridAdapter adapter, List<LocalMedia> imagelist, boolean whiteSpace) {
            adapterRef = new WeakReference<PhotoGridAdapter>(adapter);
            selectedList = imagelist;
        }

        @Override
        public void onCancel() {
            // imagelist is the adapter's data with the placeholder removed, so adding one back at
            // the end restores the grid's placeholder cell within the same list.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("R.id");
            selectedList.add(localMedia);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Afterwards the field and selectedList both point to result, so the placeholder
            // appended next lands in selectedMedia too, and filterValidMedia removes it at submit.
            // The result replaces earlier photos instead of adding to them, which keeps them
            // because they were passed in as preselection.
            selectedMedia.clear();
            selectedMedia = result;
            selectedList = result;
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("R.id");
            selectedList.add(localMedia);
            PhotoGridAdapter adapter = adapterRef.get();
            adapter.setNewData(selectedList);
            adapter.notifyDataSetChanged();
        }
    }
}
