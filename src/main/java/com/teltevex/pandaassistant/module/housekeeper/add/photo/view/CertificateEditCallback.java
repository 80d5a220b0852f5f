/*
 * Handles the name dialog opened for an existing certificate. Confirm either starts an upload of
 * newly picked images or renames the entry in place. Delete first asks for confirmation. All state
 * is reached through the item listener's fragment: the edit mode, target position and name are
 * stored there so that showUploadedImages can later replace the right entry.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.CertificationPhotoItem;

import app.assistant.core.utils.ClickGuard;
import app.util.DialogUtil;
import app.assistant.core.utils.InputDialog;

import java.util.List;

public class CertificateEditCallback implements InputDialog.InputDialogCallback {

    /**
     * Index into the fragment's certificationItems, captured when the dialog opened; both edit and
     * delete act on it.
     */
    public final int position;
    
    public final CertificateItemClickListener itemListener;
    
    public CertificateEditCallback(CertificateItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

 
    @Override
    public void onDelete() {
        // The removal itself happens in DeleteConfirmCallback, which reads the position and the
        // fragment back through this object.
        DialogUtil.showConfirmDialog(itemListener.fragment.getActivity(), "确认删除图片?", "", "确认", true, new DeleteConfirmCallback(this));
    }

    @Override
    public void onConfirm(List<LocalMedia> medias, String certName) {

        if (ClickGuard.isValidClick()) {
            //记录编辑状态
            itemListener.fragment.setActionType("2");

            itemListener.fragment.setEditPosition(position);

            itemListener.fragment.setCertName(certName);

            // With new images, the entry is replaced only when the upload result arrives, using
            // the values stored above. With none, the item at editPosition is rebuilt with the new
            // name and its old photo URL, so only the label changes.
            if(medias.size() > 0) {

                itemListener.fragment.getCertificatePresenter().uploadImages(medias);

            } else {

                itemListener.fragment.getCertificationItems().set(itemListener.fragment.getEditPosition(), new CertificationPhotoItem(itemListener.fragment.getCertName(), itemListener.fragment.getCertificationItems().get(itemListener.fragment.getEditPosition()).getPhotoUrl()));

                itemListener.fragment.getCertificateAdapter().notifyDataSetChanged();

                itemListener.fragment.getInputDialog().dismiss();
            }
        }
    }
}
