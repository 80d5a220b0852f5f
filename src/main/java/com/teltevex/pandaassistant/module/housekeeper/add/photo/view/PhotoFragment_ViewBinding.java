/*
 * Binds PhotoFragment's views from its inflated layout. Each required view is looked up by id and
 * cast into the matching public field, and the head image and save text forward clicks to
 * PhotoFragment.onClick. A missing or wrongly typed view makes the Butter Knife lookup throw, with
 * the field name in its message. unbind leaves the fields as they are.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

public class PhotoFragment_ViewBinding implements Unbinder {

  public PhotoFragment_ViewBinding(final PhotoFragment photoFragment, View view) {

      View mHeadIvView = Utils.findRequiredView(view, R.id.iv_head_img, "field 'mHeadIv' and method 'onClick'");
      photoFragment.mHeadIv = Utils.castView(mHeadIvView, R.id.iv_head_img, "field 'mHeadIv'", RoundImageView.class);
      // DebouncingOnClickListener filters repeat clicks that arrive in quick succession before
      // calling doClick.
      mHeadIvView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {

              photoFragment.onClick(v);

          }
      });

    // The lists get no listeners here; PhotoFragment attaches adapters and handlers in initView.
    photoFragment.mPhotoImgRv= Utils.findRequiredViewAsType(
    view, R.id.add_photo_img_list, "field 'mPhotoImgRv'", RecyclerView.class);

    photoFragment.mCertificateImgRv = Utils.findRequiredViewAsType(
    view, R.id.add_certificate_img_list, "field 'mCertificateImgRv'", RecyclerView.class);

    View tv_save_View = Utils.findRequiredView(view, R.id.tv_save, "field 'mSaveTv' and method 'onClick'");
    photoFragment.mSaveTv= Utils.castView(tv_save_View, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    tv_save_View.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {

            photoFragment.onClick(v);

        }
    });
}

  @Override
  public void unbind() {
  }
}
