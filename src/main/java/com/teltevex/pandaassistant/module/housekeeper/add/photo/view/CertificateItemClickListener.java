/*
 * Reacts to taps on child views in the certificate grid. It opens the shared input dialog
 * prefilled with the tapped certificate's name and photo URL. A CertificateEditCallback bound to
 * that position is passed along, so the dialog's confirm and delete act on the same entry.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import android.text.TextUtils;
import android.view.View;

import com.teltevex.pandaassistant.bean.CertificationPhotoItem;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class CertificateItemClickListener implements OnItemChildClickListener {

    public final PhotoFragment fragment;

    public CertificateItemClickListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        CertificationPhotoItem item = (CertificationPhotoItem) adapter.getData().get(position);

        String certificationFileName = item.getFileName();

        String certificationUrl = item.getPhotoUrl();

        // Both name and URL must be non-empty; the trailing add item has an empty URL, so this
        // path ignores it.
        if (!TextUtils.isEmpty(certificationFileName) && !TextUtils.isEmpty(certificationUrl)) {

            fragment.getInputDialog().show(fragment.getActivity(), "编辑证书", "请输入证书名字(限50字)", "确认"
                    , certificationFileName, certificationUrl, true
                    , new CertificateEditCallback(this,
                            position)
            );

        }
    }
}
