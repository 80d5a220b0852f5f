/*
 * Receives ContractImageManager's newly picked media and the refreshed image-path list.
 */
package app.contract.widget;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ContractImageListener {
    void onMediaSelected(List<LocalMedia> medias);

    void onPathsChanged(List<String> paths);
}
