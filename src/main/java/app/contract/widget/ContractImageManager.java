/*
 * Manages the contract photo grid through three lists: mediaList holds the shown items and ends
 * with an "R.id" add tile, selectedMedia holds the picker's last selection and is fed back as its
 * preselection, and paths holds the real image paths reported to the listener. Tapping the add
 * tile opens PictureSelector, and ImageResultCallback hands only new picks to
 * listener.onMediaSelected. The grid itself changes only through setImagePaths or setEditMedia.
 * Tapping any other tile opens a full-screen preview, and a confirmed delete updates both lists
 * and reports the new paths. setListener must be called before deletes, edits or picker results,
 * because each calls the listener directly.
 */
package app.contract.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;

import app.contract.adapter.ContractImageAdapter;
import app.util.DialogUtil;
import app.util.ImageEngineProvider;
import app.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理器
 */

public class ContractImageManager {

    public Context context;

    /**
     * After setImagePaths or setEditMedia, setNewInstance makes the adapter hold this same list,
     * so edits to it change the rows directly.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * One buffer is cleared and refilled each time and passed to the listener as the same
     * instance, so a listener that keeps it sees later rebuilds.
     */
    public List<String> paths = new ArrayList<>();
    public ContractImageListener listener;
    public ContractImageAdapter imageAdapter;

    public ContractImageListener getListener() {
        return listener;
    }

    /**
     * The adapter starts with null data, so the grid is empty until setImagePaths or setEditMedia
     * supplies mediaList with its add tile.
     */
    public ContractImageManager(Context context, RecyclerView mHouseKeeper) {
        this.context = context;
        setupRecyclerView(mHouseKeeper, null);

    }

    // 图片列表
    public final void setupRecyclerView(RecyclerView mHouseKeeper, List<LocalMedia> photos) {
        // 创建Adapter，并指定数据集
        imageAdapter = new ContractImageAdapter(context, R.layout.add_img_item_selector, photos);
        // Four columns with vertical scrolling off, so the grid grows inside its parent instead of
        // scrolling.
        mHouseKeeper.setLayoutManager(new GridLayoutManager(mHouseKeeper.getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 设置Adapter
        mHouseKeeper.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DialogUtil.showConfirmDialog(context, "确认删除图片?",
                        "", "确认", true, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                List<LocalMedia> data = (List<LocalMedia>) adapter.getData();
                                LocalMedia mLastMedia = data.get(data.size() - 1);
                                LocalMedia mediaData = data.get(position);
                                String file = mediaData.getFileName();
                                // Deleting the add tile is ignored.
                                if (data.size() > 0 && !file.contains("R.id")) {
                                    // Removing by position works because the adapter's data is
                                    // mediaList itself, so grid positions and list indices match.
                                    if (mediaList.size() > 0 && position < mediaList.size()) {
                                        mediaList.remove(position);
                                    }
                                    // A match on real path drops the image from the picker's
                                    // preselection too. Only the first match is removed.
                                    for (int i = 0; i < selectedMedia.size(); i++) {
                                        if (selectedMedia.get(i).getRealPath().equals(mediaData.getRealPath())) {
                                            selectedMedia.remove(i);
                                            break;
                                        }
                                    }
                                    // Paths are rebuilt from what remains, skipping the add tile.
                                    paths.clear();
                                    for (int i = 0; i < mediaList.size(); i++) {
                                        if (!mediaList.get(i).getFileName().contains("R.id")) {
                                            paths.add(mediaList.get(i).getPath());
                                        }
                                    }
                                    listener.onPathsChanged(paths);
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The last position is the add tile, because mediaList always ends with it.
                if (position == adapter.getItemCount() - 1) {
                    // More than 9 items means 9 images plus the add tile, so no more can be
                    // picked.
                    if (adapter.getItemCount() > 9) {
                        ToastUtils.showToast("最多只能上传9张照片");
                        return;
                    }
                    // Example: 4 images plus the tile make 5 items, and with 2 earlier picks
                    // preselected, 10 - 5 + 2 = 7. That is the 5 free slots plus the 2 picks the
                    // picker shows as already chosen.
                    int maxSelectNum = (10 - adapter.getItemCount()) + selectedMedia.size();
                    openGallery2(maxSelectNum, selectedMedia, imageAdapter);
                } else {
                    // Paths exclude the add tile, which is last, so the tapped grid position is
                    // also the index of that image in the preview list.
                    paths.clear();
                    for (LocalMedia media : mediaList) {
                        if (!media.getFileName().contains("R.id")) {
                            paths.add(media.getPath());
                        }
                    }
                    // The preview runs on a shared singleton, so context, index and list are set
                    // again before each start.
                    cc.shinichi.library.ImagePreview cacheResourcesEngine = cc.shinichi.library.ImagePreview.getInstance();
                    cacheResourcesEngine.setContext(context);
                    cacheResourcesEngine.setIndex(position);
                    cacheResourcesEngine.setImageList(paths);
                    cacheResourcesEngine.setDownIconResId(R.mipmap.ic_down_img);
                    cacheResourcesEngine.start();
                }
            }
        });
    }

    // 设置图片路径
    public void setImagePaths(List<String> imgsPath) {
        // The trailing add tile is taken off, new "edit" items are appended after any existing
        // images, and the tile is put back. For example, [a, b, tile] with ["c"] becomes [a, b, c,
        // tile]. Neither paths nor the listener is updated here.
        if (mediaList.size() > 0) {
            mediaList.remove(mediaList.size() - 1);
        }
        if (imgsPath != null && imgsPath.size() > 0)
            for (int i = 0; i < imgsPath.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setFileName("edit");
                media.setPath(imgsPath.get(i));
                mediaList.add(media);
            }
        // The add tile is re-added even for null or empty input, and even when 9 images are
        // already shown; tapping it at that point only shows the limit toast.
        LocalMedia addThumb = new LocalMedia();
        addThumb.setFileName("R.id");
        mediaList.add(addThumb);
        imageAdapter.setNewInstance(mediaList);
        imageAdapter.notifyDataSetChanged();
    }

    public void setListener(ContractImageListener listener) {
        this.listener = listener;
    }

    // 打开相册选择图片
    public final void openGallery2(int maxSelectNum, List<LocalMedia> selectList, ContractImageAdapter imageAdapter) {
        // The context must be a FragmentActivity or the cast throws ClassCastException. Images are
        // compressed at quality 60 in multiple-selection mode, and selectList preselects earlier
        // picks.
        PictureSelector.create((FragmentActivity) context).openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getInstance())
                .isCameraAroundState(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compressQuality(60)
                .isReturnEmpty(true)
                .isOpenClickSound(true)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .selectionData(selectList)
                .forResult(new ImageResultCallback(imageAdapter, selectList));
    }

    /**
     * Works like setImagePaths but also copies each real path. It then rebuilds paths from every
     * image, before the add tile is re-added, and reports them to the listener.
     */
    public void setEditMedia(List<LocalMedia> media) {
        paths.clear();
        if (mediaList.size() > 0) {
            mediaList.remove(mediaList.size() - 1);
        }
        if (media != null && media.size() > 0)
            for (int i = 0; i < media.size(); i++) {
                LocalMedia mMedia = new LocalMedia();
                mMedia.setFileName("edit");
                mMedia.setRealPath(media.get(i).getRealPath());
                mMedia.setPath(media.get(i).getPath());
                mediaList.add(mMedia);
            }
        for (int i = 0; i < mediaList.size(); i++) {
            paths.add(mediaList.get(i).getPath());
        }
        listener.onPathsChanged(paths);
        LocalMedia addThumb = new LocalMedia();
        addThumb.setFileName("R.id");
        mediaList.add(addThumb);
        imageAdapter.setNewInstance(mediaList);
        imageAdapter.notifyDataSetChanged();
    }

    public class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        public ImageResultCallback(ContractImageAdapter adapter, final List<LocalMedia> mPickedData) {
            WeakReference<ContractImageAdapter> mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // selectedMedia is replaced with the full result before filtering, so the next picker
            // opening preselects everything just chosen. The later removals from result do not
            // shrink selectedMedia, which holds its own copies of the references.
            selectedMedia.clear();
            selectedMedia.addAll(result);
            // Any result whose real path ends an existing grid item's real path is dropped, so
            // only new images are reported. At most one result is dropped per grid item. Items
            // without a real path, such as the add tile or setImagePaths entries, end the inner
            // loop at once and never match.
            if (mediaList.size() > 0) {
                for (int i = 0; i < mediaList.size(); i++) {
                    LocalMedia exemple = mediaList.get(i);
                    for (int j = 0; j < result.size(); j++) {
                        LocalMedia mMedia = result.get(j);
                        if (TextUtils.isEmpty(exemple.getRealPath())) {
                            break;
                        }
                        if (exemple.getRealPath().endsWith(mMedia.getRealPath())) {
                            result.remove(j);
                            break;
                        }
                    }
                }
            }
            // The listener gets the filtered list, which holds new picks only.
            listener.onMediaSelected(result);
        }

        /**
         * Cancelling leaves all three lists unchanged.
         */
        @Override
        public void onCancel() {
        }
    }

}
