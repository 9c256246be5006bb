package com.special.game.app;

import android.app.Application;

import com.base.common.arch.loader.ImageLoader;

/**
 * The app's Application: the first code that runs, which sets up each part before any screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Images: ImageLoader.getInstance() serves the splash ad, dialogs and avatars through Glide.
        ImageLoader.init(this);
    }
}
