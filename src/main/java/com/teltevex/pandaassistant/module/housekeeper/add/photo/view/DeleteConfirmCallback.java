/*
 * Runs after the user confirms deleting a certificate: it removes the entry at the edit callback's
 * position from the fragment's list and refreshes the certificate grid.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.photo.view;

import app.util.DialogUtil;

public class DeleteConfirmCallback implements DialogUtil.ConfirmCallback {

    public final CertificateEditCallback editCallback;

    public DeleteConfirmCallback(CertificateEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {


        // The bounds check leaves the list unchanged when the stored position is gone, for example
        // position 3 on a list of size 3.
        if (editCallback.itemListener.fragment.getCertificationItems().size() > 0 && editCallback.position < editCallback.itemListener.fragment.getCertificationItems().size()) {

            editCallback.itemListener.fragment.getCertificationItems().remove(editCallback.position);

        }

        // The adapter is handed the same list again before the refresh.
        editCallback.itemListener.fragment.getCertificateAdapter().setNewInstance(editCallback.itemListener.fragment.getCertificationItems());

        editCallback.itemListener.fragment.getCertificateAdapter().notifyDataSetChanged();

    }
}
