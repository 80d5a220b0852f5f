/*
 * Presenter for a TemplateView that attaches the given view as soon as it is constructed.
 */
package com.example.assistant.app.mvp.base;

import app.mvp.contract.TemplateView;

import mvp.base.BasePresenter;

public class TemplatePresenter extends BasePresenter<TemplateView> {

    public TemplatePresenter(TemplateView view) {
        attachView(view);
    }
}
