/*
 * Drives the comment list through TalkApi: deleting one comment, and loading comments with either
 * loadComments or loadMoreComments. Both load methods send the same query and differ only in the
 * view method that receives the result, showComments or showMoreComments. Each request shows the
 * loading state first and hides it in every callback.
 */
package app.comment.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.TalkListBean;

import mvp.base.BasePresenter;
import app.comment.model.TalkApi;
import app.comment.view.TalkListView;
import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.Map;

public class TalkPresenter extends BasePresenter<TalkListView> {
    public TalkApi api = new TalkApi();

    public TalkPresenter(TalkListView view) {
        attachView(view);
    }


    public void deleteComment(int commentId) {
        setLoading(true);
        api.deleteComment(commentId, new ResponseCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response) {
                setLoading(false);
                if (response.isSuccess()) {
                    // The success toast and onDeleteSuccess come only when the response is marked
                    // successful. An unsuccessful response just ends the loading state with no
                    // message.
                    ToastUtils.show("删除评价成功！");
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onError(Exception exception) {
                setLoading(false);
                ToastUtils.show("删除评价失败！");
            }
        });
    }

    /**
     * The raw Map is passed where TalkApi expects string keys and values, so callers have to fill
     * it with strings.
     */
    public void loadComments(Map params) {
        setLoading(true);
        api.queryComments(params, new ResponseCallback<BaseBean<TalkListBean>>() {
            @Override
            public void onSuccess(BaseBean<TalkListBean> response) {
                setLoading(false);
                if (response.isSuccess()) {
                    getView().showComments(response);
                }
            }

            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }
        });
    }

    /**
     * Sends the same request as loadComments, and only the view callback differs.
     */
    public void loadMoreComments(Map params) {
        setLoading(true);
        api.queryComments(params, new ResponseCallback<BaseBean<TalkListBean>>() {
            @Override
            public void onSuccess(BaseBean<TalkListBean> response) {
                setLoading(false);
                if (response.isSuccess()) {
                    getView().showMoreComments(response);
                }
            }

            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }
        });
    }

    /**
     * Toggles loading the same way as CommentPresenter.setLoading, using the view's LoadView
     * methods.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }
    }
}
