/*
 * Binds the picked images for a new chat record, where an entry whose file name contains "R.id"
 * acts as the add button. That entry shows the add-photo resource and hides its delete icon. Every
 * other entry loads its real path through Glide with rounded corners and shows the delete icon,
 * whose clicks go to the adapter's child click listener.
 */
package app.talk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;

import lib.image.ImageLoader;

import java.util.List;

public class TalkImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public Context context;

    public TalkImageAdapter(Context context, int dataLayoutId, List<LocalMedia> data) {
        super(R.layout.addtalk_img_item, data);
        this.context = context;
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, LocalMedia itemBean) {
        ImageView imageView = holder.getView(R.id.addimage);
        // getFileName must not return null, since contains is called on it directly.
        String fileName = itemBean.getFileName();
        String picPath = itemBean.getRealPath();
        //根据名称加载本地资源和网络资源
        if (fileName.contains("R.id")) {
            ImageLoader.getInstance().loadResource(context, R.mipmap.img_photo_add, imageView, 0);
            holder.setGone(R.id.iv_delete, true);
        } else {
            Glide.with(context)
                    .load(picPath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(imageView);
            holder.setGone(R.id.iv_delete, false);
        }
    }
}
