package com.ae.game;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.example.libohayoo.OhayooMgr;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate and before MultiDex.install; keep this order when adding code
        // here.
        OhayooMgr.initSdk(this);
        MultiDex.install(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
