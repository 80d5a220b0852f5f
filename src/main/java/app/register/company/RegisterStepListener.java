package app.register.company;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 注册步骤监听
 */
public interface RegisterStepListener {
    /**
     *
     * @param photoType 选中的图片类型
     *                  0-营业执照照片
     *                  1-法人身份证照片
     * @param photos 选中的图片
     */
    void onPhotosSelected(int photoType, List<LocalMedia> photos);

    /**
     *  步骤点击监听
     * @param type
     *              1-上一步
     *              2-提交
     */
    void onStepClick(int type);
}
