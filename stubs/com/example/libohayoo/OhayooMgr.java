// Stand-in for the Ohayoo SDK's manager (an ad, sign-in and anti-addiction service, not rebuilt):
// init succeeds only for the application that initSdk was given; the anti-addiction trigger is the
// service's own event, fired by triggerAntiAddiction.
package com.example.libohayoo;

import android.app.Activity;
import android.content.Context;

public class OhayooMgr {
    public interface onTriggerAntiAddiction {
        void onComplete();
    }

    public interface onInitComplete {
        void onComplete(boolean success, String msg);
    }

    private static Context sdkContext;
    private static onTriggerAntiAddiction antiAddictionListener;

    public static void initSdk(Context context) {
        sdkContext = context;
    }

    public static void setOnTriggerAntiAddiction(onTriggerAntiAddiction listener) {
        antiAddictionListener = listener;
    }

    public static void initOhayooSdk(Activity activity, onInitComplete callback) {
        if (sdkContext != activity.getApplication()) {
            callback.onComplete(false, "initSdk was not called for this application");
            return;
        }
        callback.onComplete(true, "");
    }

    public static void triggerAntiAddiction() {
        if (antiAddictionListener != null) {
            antiAddictionListener.onComplete();
        }
    }
}
