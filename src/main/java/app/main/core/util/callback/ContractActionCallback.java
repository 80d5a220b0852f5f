package app.main.core.util.callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.main.core.util.selector.OnTopItemSelectListener;

/**
 * What the contract detail screen answers besides its loads: a tab picked on the top selector,
 * the photos once uploaded, and the end of a change (a status saved, the contract deleted).
 */
public interface ContractActionCallback extends OnTopItemSelectListener {

    /**
     * The uploaded photos: each one's path is the URL the server gave it.
     */
    void onPhotosSelected(List<LocalMedia> photos);

    /**
     * A change was saved: the detail and the contract list reload.
     */
    void notifyRefresh();

    /**
     * The contract was deleted: the list reloads and the screen closes.
     */
    void onSaveSuccess();
}
