package com.example.assistant.app.mvp.base;

import app.mvp.contract.TemplateView;

import framework.core.mvp.BasePresenter;

public class TemplatePresenter extends BasePresenter<TemplateView> {

    public TemplatePresenter(TemplateView view) {
        attachView(view);
    }
}
