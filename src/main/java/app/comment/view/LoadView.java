package app.comment.view;

/**
 * Loading-state toggles shared by the comment and comment-list views.
 */
public interface LoadView {

    void hideLoading();

    void showLoading();
}
