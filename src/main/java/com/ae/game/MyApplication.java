package com.ae.game;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.example.libohayoo.OhayooMgr;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after MultiDex.install in attachBaseContext, so SDK classes in a secondary dex load.
        OhayooMgr.initSdk(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
