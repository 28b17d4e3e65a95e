// Stand-in for the Ohayoo SDK's rewarded video ads (an ad service, not rebuilt): one video is
// loaded at a time; after a show the next one loads on the main looper.
package com.example.libohayoo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OhayooAdsMgr {
    public interface VideoCloseCallback {
        void onClose(boolean reward);

        void onShow();

        void onError();

        void onClick();
    }

    private static VideoCloseCallback callback;
    private static boolean videoLoaded;

    public static void initOhayooVideoAds(Activity activity, VideoCloseCallback closeCallback) {
        callback = closeCallback;
        videoLoaded = true;
    }

    public static boolean rewardVideoIsReady() {
        return videoLoaded;
    }

    public static void showRewardVideo() {
        if (callback == null) {
            return;
        }
        if (!videoLoaded) {
            callback.onError();
            callback.onClose(false);
            return;
        }
        videoLoaded = false;
        callback.onShow();
        callback.onClose(true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                videoLoaded = callback != null;
            }
        });
    }

    public static void onDestroy() {
        callback = null;
        videoLoaded = false;
    }
}
