package com.teltevex.pandaassistant.application;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its own context for the helpers that have none at hand.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
