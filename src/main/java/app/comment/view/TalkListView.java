package app.comment.view;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.TalkListBean;

import mvp.base.BaseView;

/**
 * Callbacks for the comment list: first results, further results and delete success, plus the
 * loading toggles from LoadView.
 */
public interface TalkListView extends LoadView, BaseView {

    void showMoreComments(BaseBean<TalkListBean> response);

    void showComments(BaseBean<TalkListBean> response);

    void onDeleteSuccess();
}
