/*
 * Drives the comment screen through CommentApi: submitting a comment, loading the warning list,
 * and uploading picked images. setLoading turns the view's loading state on before each request
 * and off in every callback, whether it succeeds or fails. Results reach CommentView through
 * onSubmitSuccess, showWarning and onImagesUploaded. Each callback calls getView, so the view
 * attached in the constructor is used when the response arrives.
 */
package app.comment.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CommentInfo;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.WanningBean;

import mvp.base.BasePresenter;
import app.comment.model.CommentApi;
import app.comment.view.CommentView;
import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.List;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentApi api = new CommentApi();

    public CommentPresenter(CommentView view) {
        attachView(view);
    }

    public void submitComment(CommentInfo info) {
        setLoading(true);
        api.saveComment(info, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onSuccess(BaseBean<Boolean> response) {
                setLoading(false);
                // Success is judged from the data field rather than a status flag. Only a data
                // value of TRUE counts, so false or null data ends the request without any call to
                // the view.
                if (Boolean.TRUE.equals(response.getData())) {
                    getView().onSubmitSuccess();
                }
            }

            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }
        });
    }

    public void loadWarnings() {
        setLoading(true);
        api.loadWarnings(new ResponseCallback<WanningBean>() {
            @Override
            public void onSuccess(WanningBean response) {
                // A response not marked successful is dropped without a message, but the loading
                // state still ends.
                if (response.isSuccess()) {
                    getView().showWarning(response);
                }
                setLoading(false);
            }


            @Override
            public void onError(Exception exception) {
                setLoading(false);
            }
        });
    }

    /**
     * All three requests share this toggle, so each show is paired with a hide in every callback.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }
    }

    public void uploadImages(List<LocalMedia> selectList) {
        setLoading(true);
        api.uploadImages(selectList, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean response) {
                if (response.isSuccess()) {
                    // The strings returned by the upload are handed to the view as a list.
                    List<String> datas = response.getData();
                    getView().onImagesUploaded(datas);
                } else {
                    // An unsuccessful response and a transport error show the same prompt to
                    // resubmit.
                    ToastUtils.show("图片上传失败，请重新提交");
                }
                setLoading(false);
            }

            @Override
            public void onError(Exception exception) {
                setLoading(false);
                ToastUtils.show("图片上传失败，请重新提交");
            }
        });
    }
}
