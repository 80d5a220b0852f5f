/*
 * Contract for the certification upload screen: it toggles a loading indicator and receives the
 * uploaded image URLs.
 */
package ui.certification.view;

import app.comment.view.LoadView;

import java.util.List;

import mvp.base.BaseView;

public interface CertificationView extends LoadView, BaseView {

    void showLoading2();

    void hideLoading2();

    void showUploadedImages(List<String> uploadImgList);

}
