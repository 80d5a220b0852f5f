/*
 * Callbacks for the comment screen: warning data, submit success and uploaded image strings, plus
 * the loading toggles from LoadView.
 */
package app.comment.view;

import com.teltevex.pandaassistant.bean.WanningBean;

import mvp.base.BaseView;

import java.util.List;

public interface CommentView extends LoadView, BaseView {
    void showWarning(WanningBean warnings);

    void onSubmitSuccess();

    void onImagesUploaded(List<String> datas);
}
