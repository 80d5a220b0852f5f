package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

/**
 * Binds the fragment's annotated views and routes clicks.
 */
public class PhotoFragment_ViewBinding implements Unbinder {

  public PhotoFragment_ViewBinding(final PhotoFragment photoFragment, View view) {

      View mHeadIvView = c_2.c(view, R.id.iv_head_img, "field 'mHeadIv' and method 'onClick'");
      photoFragment.mHeadIv = c_2.a(mHeadIvView, R.id.iv_head_img, "field 'mHeadIv'", RoundImageView.class);
      // The head image and the save button both forward to onClick, which tells them apart by view
      // id. Their ids must match the @OnClick list there.
      mHeadIvView.setOnClickListener(new b_2() {
          @Override
          public void a(View v) {

              photoFragment.onClick(v);

          }
      });

    photoFragment.mPhotoImgRv= c_2.d(
    view, R.id.add_photo_img_list, "field 'mPhotoImgRv'", RecyclerView.class);

    photoFragment.mCertificateImgRv = c_2.d(
    view, R.id.add_certificate_img_list, "field 'mCertificateImgRv'", RecyclerView.class);

    View tv_save_View = c_2.c(view, R.id.tv_save, "field 'mSaveTv' and method 'onClick'");
    photoFragment.mSaveTv= c_2.a(tv_save_View, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    tv_save_View.setOnClickListener(new b_2() {
        @Override
        public void a(View v) {

            photoFragment.onClick(v);

        }
    });
}

}
