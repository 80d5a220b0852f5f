/*
 * Manages the photo step of adding a domestic worker: a head image, a grid of personal photos and
 * a grid of named certificate images, seeded from the host activity's detail bean when it has one.
 * Each grid ends with an add item, marked by the file name "R.id" for photos and "add_img" for
 * certificates. Tapping the add item opens the picker or the name dialog, while other taps preview
 * images. Certificate images go through the presenter's upload, and showUploadedImages inserts or
 * replaces an entry according to actionType, editPosition and certName set just before.
 * buildPhotoBean later gathers head, photos and certificates with a URL into one PhotoBean.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CertificationPhotoItem;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.PhotoBean;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.housekeeper.adapter.PhotoGridAdapter;
import ui.certification.CertificationPhotoAdapter;
import ui.certification.presenter.CertificationPresenter;
import ui.certification.view.CertificationView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.assistant.core.utils.ClickGuard;
import app.util.DialogUtil;
import app.util.ImageEngineProvider;
import app.assistant.core.utils.InputDialog;
import app.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mvp.base.ui.BaseMvpFragment;
import uniform.custom.utils.LoadingUtils;
import lib.image.ImageLoader;

/**
 * 添加家政人员-相册管理
 */
public class PhotoFragment extends BaseMvpFragment<CertificationPresenter> implements CertificationView {

    /**
     * Filled in by PhotoFragment_ViewBinding, which also routes taps on this view to onClick.
     */
    @BindView(R.id.iv_head_img)
    public RoundImageView mHeadIv;

    @BindView(R.id.add_photo_img_list)
    public RecyclerView mPhotoImgRv;

    @BindView(R.id.add_certificate_img_list)
    public RecyclerView mCertificateImgRv;

    @BindView(R.id.tv_save)
    public TextView mSaveTv;

    /**
     * Result of the latest multi-select pick; buildPhotoBean keeps only its entries that have a
     * path.
     */
    public List<LocalMedia> photoMedia = new ArrayList<>();
    /**
     * Result of the latest head pick, read by buildPhotoBean.
     */
    public List<LocalMedia> headMedia = new ArrayList<>();

    /**
     * Scratch list rebuilt on every photo preview tap.
     */
    public List<String> previewPaths = new ArrayList<>();
    /**
     * Photo URLs already on the server, taken from the detail bean; a URL is removed when its grid
     * item is deleted.
     */
    public List<String> photoUrls = new ArrayList<>();

    /**
     * Certificate entries with the "add_img" item kept last, because new certificates are inserted
     * just before it.
     */
    public List<CertificationPhotoItem> certificationItems= new ArrayList<>();
    /**
     * Scratch list of certificate URLs for the preview, rebuilt on each tap without the add item.
     */
    public List<String> certificateUrls = new ArrayList<>();

    public InputDialog inputDialog;

    public  CertificationPhotoAdapter certificateAdapter;

    public String headImgUrl;
    /**
     * "1" marks the pending upload as a new certificate, "2" as a replacement at editPosition;
     * showUploadedImages branches on it.
     */
    public String actionType;
    public String certName;

    public int editPosition;

    @Override
    public CertificationPresenter createPresenter() {

        return  new CertificationPresenter();
    }

    @Override
    public void loadData() {

        LogUtil.i("==========================PhotoFragment==========================");
    }

    @OnClick({R.id.iv_head_img,R.id.tv_save})
    public void onClick(View v) {

        switch (v.getId()) {

            // The placeholder list and null adapter suit the head path of PhotoSelectCallback,
            // which never uses an adapter.
            case R.id.iv_head_img:
                // 修改头像，允许裁剪，无法多选
                openImageSelector(0,createPlaceholderMedia(),null, true);
                break;

            case R.id.tv_save:
                // Submission is delegated to AddHouseKeeperActivity, so this fragment must be
                // hosted by that activity.
                if (ClickGuard.isValidClick()) {
                    ((AddHouseKeeperActivity) getActivity()).submitHouseKeeper();
                }
                break;
        }
    }

    /**
     * 初始化头像、照片和证书列表
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        // Must run before initPhotoData, which hands certificationItems to the adapter created
        // here.
        initCertificateList();

        initPhotoData();

        //搜集图片数据，并更新照片列表
        List<String> datas = photoUrls;
        // Built after initPhotoData because that call replaces photoUrls with the bean's list; two
        // URLs give three grid items, the last being the add item.
        List<LocalMedia> localMedia = buildPhotoMediaList(datas);

        initPhotoList(mPhotoImgRv, localMedia, false);

        String editSourceName = ((AddHouseKeeperActivity) getActivity()).getEditSourceName();
        // A matching source only relabels the save button; the tap still calls submitHouseKeeper.
        if(!TextUtils.isEmpty(editSourceName) && editSourceName.equals("house_keeper_detail_share_snapshot")) {
            //判断屏幕来源，重命名按钮
            mSaveTv.setText("分享快照");
        }

    }



    /**
     * Loads the head image, photo URLs and certificate list from the activity's detail bean,
     * appends the certificate add item and pushes the list into the adapter. Without a bean, the
     * list holds only the add item.
     */
    public final void initPhotoData() {

        inputDialog = new InputDialog();

        HouseHolderDetailBean  houseHolderDetailBean = ((AddHouseKeeperActivity)getActivity()).getHouseHolderDetail();

        if(null != houseHolderDetailBean) {

            String headImg = houseHolderDetailBean.getHeadImg();

            if (!TextUtils.isEmpty(headImg)) {

                headImgUrl = headImg;

                ImageLoader.getInstance().loadRoundImageWithPlaceholder(getContext(), headImg, mHeadIv, 8, R.mipmap.img_photo_head_add);

            }

            photoUrls = houseHolderDetailBean.getPhotoList(); //取照片数组

            certificationItems = houseHolderDetailBean.getCertificationPhotoList(); //取证书图片数组

        }


        //增加证件图片按钮
        certificationItems.add(new CertificationPhotoItem("add_img",""));

        for (int i = 1; i < certificationItems.size() ; i++) {
            certificateUrls.add(certificationItems.get(i).getPhotoUrl());
        }

        certificateAdapter.setNewInstance(certificationItems);

    }

    /**
     * 构造添加图片的占位项
     * @return
     */
    public final List<LocalMedia> createPlaceholderMedia() {

        // The single entry is recognised elsewhere by "R.id" in its file name.
        List<LocalMedia> result = new ArrayList<>();

        LocalMedia localMedia = new LocalMedia();

        localMedia.setFileName("R.id");   //图片的名字

        result.add(localMedia);

        return result;
    }

    /**
     * 将照片地址转换为列表数据，末尾追加添加图片的占位项
     * @return
     */
    public final List<LocalMedia> buildPhotoMediaList(List<String> urls) {

        // Items built from URLs get the file name "edit", so a later delete can tell them apart
        // and drop their URL from photoUrls. An empty URL list yields only the add item.
        List<LocalMedia> result = new ArrayList<>();

        if (urls.size() > 0) {

            for (int i = 0; i < urls.size(); i++) {

                LocalMedia localMedia = new LocalMedia();

                localMedia.setFileName("edit");

                localMedia.setRealPath(urls.get(i));

                result.add(localMedia);
            }

            LocalMedia placer = new LocalMedia();

            placer.setFileName("R.id");

            result.add(placer);

            return result;
        }

        return createPlaceholderMedia();
    }


    /**
     * 过滤掉没有图片地址的证书
     * @return
     */
    public final List<CertificationPhotoItem> filterValidCertifications(List<CertificationPhotoItem> certificationPhotoItems) {

        // Drops every entry with an empty photo URL, which includes the "add_img" item.
        List<CertificationPhotoItem> result = new ArrayList<>();

        //过滤空地址的数据
        for (int i = 0; i <certificationPhotoItems.size() ; i++) {
            if (!TextUtils.isEmpty(certificationPhotoItems.get(i).getPhotoUrl())) {
                result.add(certificationPhotoItems.get(i));
            }
        }

        return result;

    }


    /**
     * 过滤掉没有路径的图片
     * @return
     */
    public final List<LocalMedia> filterValidMedia(List<LocalMedia> mediaList) {

        // Keeps only entries whose getPath is non-empty.
        List<LocalMedia> result = new ArrayList<>();

        //过滤空路径的数据 LocalMedia
        for (int i = 0; i <mediaList.size() ; i++) {

            if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {

                result.add(mediaList.get(i));

            }
        }

        return result;
    }

    /**
     * 构建需要返回的数据结构
     * @return
     */
    public PhotoBean buildPhotoBean(){

        // photoUrls is passed whole, while certificates are filtered by URL.
        PhotoBean photoBean = new PhotoBean();

        PhotoBean.setAddHeadData(filterValidMedia(headMedia));

        PhotoBean.setAddPhotoData(filterValidMedia(photoMedia));

        photoBean.setHeadImgUrl(headImgUrl); //头像地址

        photoBean.setPhotoList(photoUrls); //个人相片

        photoBean.setCertificationList(filterValidCertifications(certificationItems)); //证件照片

        return photoBean;

    }


    @Override
    public int getLayoutId() {

        return R.layout.fragment_add_house_keeper_photo;
    }

    public static PhotoFragment newInstance(int id) {

        Bundle args = new Bundle();

        args.putInt("id",id);

        PhotoFragment fragment = new PhotoFragment();

        fragment.setArguments(args);

        return fragment;
    }

    public List<CertificationPhotoItem> getCertificationItems() {
        return certificationItems;
    }

    public CertificationPhotoAdapter getCertificateAdapter() {
        return certificateAdapter;
    }

    public InputDialog getInputDialog() {
        return inputDialog;
    }

    /**
     * Exposed so CertificateEditCallback starts uploads on the same presenter whose results reach
     * showUploadedImages.
     */
    public CertificationPresenter getCertificatePresenter() {
        return presenter;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getEditPosition() {
        return editPosition;
    }

    public void setEditPosition(int editPosition) {
        this.editPosition = editPosition;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 初始化图像列表
     * @param view
     */
    public final void initPhotoList(RecyclerView view, List<LocalMedia> datas, boolean single) {

        // Four-column vertical grid shared by the photo list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 4, LinearLayoutManager.VERTICAL, false);

        PhotoGridAdapter adapter = new PhotoGridAdapter(getContext(), R.layout.add_img_item_selector, datas);

        view.setLayoutManager(gridLayoutManager);

        view.setAdapter(adapter);

        //删除操作
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int i) {

                // The removal runs inside onConfirm, using the adapter and index captured from the
                // tap.
                DialogUtil.showConfirmDialog(getActivity(), "确认删除图片?", "", "确认", true,

                        new DialogUtil.ConfirmCallback() {

                            @Override
                            public void onConfirm() {

                                List<LocalMedia> data = adapter.getData();

                                String lastItemFileName = data.get(data.size()-1).getFileName();

                                String fileName = data.get(i).getFileName();

                                // The add item is never removed, so the add tile stays at the end
                                // of the grid.
                                if (data.size() > 0 && !fileName.contains("R.id")) {

                                    LocalMedia removed = data.remove(i);

                                    LogUtil.i("position=======================" + i);

                                    // photoUrls is removed from only when the deleted item is a
                                    // server photo, matched by its URL rather than by grid index.
                                    if("edit".equals(removed.getFileName())) {
                                        photoUrls.remove(removed.getRealPath()); //将网络图片删除
                                    }

                                }

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );

            }
        });

        //添加或预览图片
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View itemView, int position) {

                List<LocalMedia> data = (List<LocalMedia>)adapter.getData();

                // The add item opens the picker; any other item opens a preview.
                if(data.get(position).getFileName().contains("R.id")) {

                    // The count includes the add item, so 31 items means 30 photos are already
                    // shown and the picker is refused.
                    if(data.size() > 30){
                        ToastUtils.show("最多只能上传30张照片");
                        return;
                    }

                    //打开相册, 添加图片
                    openImageSelector(position, data, (PhotoGridAdapter)adapter, false);

                } else {

                    //图片预览
                    previewPaths.clear();

                    // The add item is skipped; because it sits at the end, the tapped position
                    // still indexes the matching path.
                    for(LocalMedia path: data) {
                        if(!path.getFileName().contains("R.id")) {
                            previewPaths.add(path.getRealPath());
                        }
                    }

                    cc.shinichi.library.ImagePreview instance = cc.shinichi.library.ImagePreview.getInstance();

                    instance.setContext(view.getContext());

                    instance.setIndex(position);

                    instance.setImageList(previewPaths);

                    instance.setDownIconResId(R.mipmap.ic_down_img);

                    instance.start();
                }



            }
        });

    }

    /**
     * 初始化证书列表
     */
    public final void initCertificateList(){

        //证书列表适配器
        certificateAdapter = new CertificationPhotoAdapter(getContext(), null);

        // Vertical scrolling is turned off, so the certificate grid does not scroll on its own.
        mCertificateImgRv.setLayoutManager(new GridLayoutManager(getActivity(), 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        
        mCertificateImgRv.setAdapter(certificateAdapter);

        certificateAdapter.setOnItemClickListener(new OnItemClickListener() {



            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, final int position) {

                CertificationPhotoItem item =  (CertificationPhotoItem)adapter.getData().get(position);

                String certificationName = item.getFileName();

                final String certificationImg = item.getPhotoUrl();

                //上传
                if (!TextUtils.isEmpty(certificationName) && "add_img".equals(certificationName)) {

                    // The count includes the add item, so the dialog is refused once 30
                    // certificates exist.
                    if(certificationItems.size() > 30) {

                        ToastUtils.show("最多只能上传30张照片");

                        return;

                    }

                    inputDialog.show(getActivity(), "上传证书", "请输入证书名字(限50字)", "确认",
                                "", "", true,

                            new InputDialog.InputDialogCallback() {

                                @Override
                                public void onDelete() {

                                }

                                @Override
                                public void onConfirm(List<LocalMedia> medias, String certName) {

                                    if (ClickGuard.isValidClick()) {
                                        // Marks the upload as a new certificate;
                                        // showUploadedImages reads actionType and certName to
                                        // insert it before the add item.
                                        actionType = "1";

                                        presenter.uploadImages(medias);

                                        PhotoFragment.this.certName = certName;
                                    }
                                }
                            }
                            
                    );
                }

                //预览
                if(!TextUtils.isEmpty(certificationImg)) {

                    //清空图片地址
                    certificateUrls.clear();

                    //从证书列表获取到图片地址
                    for (int i = 0; i < certificationItems.size(); i++) {

                        // The add item is skipped; because it stays last, the tapped position
                        // matches the index in certificateUrls.
                        if(!certificationItems.get(i).getFileName().equals("add_img"))
                            certificateUrls.add(certificationItems.get(i).getPhotoUrl());

                    }

                    //图片预览
                    cc.shinichi.library.ImagePreview instance = cc.shinichi.library.ImagePreview.getInstance();

                    instance.setContext(getActivity());

                    instance.setIndex(position);  //起始下标

                    instance.setImageList(certificateUrls);   //设置图片路径

                    instance.setDownIconResId(R.mipmap.ic_down_img);  //设置下载图标

                    instance.start();  //最后执行图片组展示

                }
            }
        });

        // Taps on child views go to the edit and delete flow in CertificateItemClickListener.
        certificateAdapter.setOnItemChildClickListener(new CertificateItemClickListener(this));


    }

    /**
     * 打开图片选择器
     */
    public final void openImageSelector(final int position, List<LocalMedia> list, PhotoGridAdapter adapter, boolean single) {

        // Head path: one image, camera allowed, square crop and compression, with the result
        // handled by PhotoSelectCallback's head branch.
        if(single) {

            PictureSelector.create(this)

                    .openGallery(PictureMimeType.ofImage())

                    .imageEngine(ImageEngineProvider.getEngine())

                    .maxSelectNum(1)

                    .minSelectNum(1)

                    .imageSpanCount(4)

                    .selectionMode(PictureConfig.SINGLE)

                    .previewImage(false)

                    .isCamera(true)

                    .isZoomAnim(true)
                    // 是否裁剪
                    .enableCrop(true)

                    .compress(true)

                    .synOrAsy(true)

                    .withAspectRatio(1, 1)
                    // 是否显示uCrop工具栏
                    .hideBottomControls(true)
                    // 是否显示gif图片
                    .isGif(false)
                    // 裁剪框是否可拖拽
                    .freeStyleCropEnabled(false)
                    // 是否圆形裁剪
                    .circleDimmedLayer(false)
                    // 是否显示裁剪矩形边框
                    .showCropFrame(true)
                    // 是否显示裁剪矩形网格
                    .showCropGrid(true)

                    .minimumCompressSize(100)

                    .forResult(new PhotoSelectCallback(adapter, list,true));

        } else {

            // Removes the tapped add item so only real media are passed as the preselection.
            // onCancel appends it again, and onResult rebuilds the list with one at the end.
            list.remove(position);

            PictureSelector.create(this)

                    .openGallery(PictureMimeType.ofImage())

                    .imageEngine(ImageEngineProvider.getEngine())

                    .isCameraAroundState(true)

                    .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果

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

                    .selectionData(list)

                    .forResult(new PhotoSelectCallback(adapter,list,false));
        }
    }

    /**
     * 图片选择结果回调
     */
    public class PhotoSelectCallback implements OnResultCallbackListener<LocalMedia> {

        /**
         * Null for head picks, whose branch never reads it.
         */
        public WeakReference<PhotoGridAdapter> adapterRef;
        /**
         * Starts as the list shown in the grid; onResult points it at the picker result.
         */
        public List<LocalMedia> mediaList;

        public boolean isHeadSelect;

        public PhotoSelectCallback(PhotoGridAdapter adapter, List<LocalMedia> list ,boolean isHeadSelect) {
            adapterRef = new WeakReference(adapter);
            mediaList = list;
            this.isHeadSelect = isHeadSelect;
        }

        @Override
        public void onCancel() {

            // Puts back the add item that openImageSelector removed before opening the picker.
            LocalMedia placer = new LocalMedia();

            placer.setFileName("R.id");

            mediaList.add(placer);

        }

        @Override
        public void onResult(List<LocalMedia> result) {

            if (isHeadSelect) {

                mediaList = result;

                headMedia = result;

                if(null != mediaList && mediaList.size() > 0) {

                    LocalMedia media = mediaList.get(0);

                    // The compressed path wins over the cropped path, which wins over the
                    // original. A cropped and compressed pick ends with the compressed path, since
                    // that check runs last.
                    headImgUrl = media.getPath();

                    if (media.isCut())

                        headImgUrl = media.getCutPath();

                    if (media.isCompressed()) {

                        headImgUrl = media.getCompressPath();

                    }

                    ImageLoader.getInstance().loadRoundImage(getActivity(), headImgUrl, mHeadIv,8);

                }

                return;
            }

            //主要是添加个人图片的列表
            photoMedia.clear();

            // photoMedia and mediaList both point at the result list, so the add item appended
            // below is in photoMedia too.
            photoMedia = result;

            mediaList = result;

            LocalMedia placer = new LocalMedia();

            placer.setFileName("R.id");

            mediaList.add(placer);

            PhotoGridAdapter adapter = adapterRef.get();

            adapter.setNewData(mediaList);

            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 证书图片上传完成后更新证书列表
     * @param data
     */
    @Override
    public void showUploadedImages(List<String> data) {

        // Only the first returned URL is used. For "1", with [A, B, add] the new item goes to
        // index 2, giving [A, B, new, add]; for "2", the item at editPosition is replaced. Empty
        // data leaves the list and dialog as they are.
        if(data.size() > 0) {

            if (actionType.equals("1")) {

                certificationItems.add(certificationItems.size() - 1,
                        new CertificationPhotoItem(certName, data.get(0)));

            } else if (actionType.equals("2")) {

                certificationItems.set(editPosition, new CertificationPhotoItem(certName, data.get(0)));

            }

            certificateAdapter.notifyDataSetChanged();

            // The dialog closes only after a non-empty result.
            inputDialog.dismiss();

        }

    }


    @Override
    public void showLoading2() {

        LoadingUtils.show(getActivity());
    }

    @Override
    public void hideLoading2() {

        LoadingUtils.dismiss();

    }
}
