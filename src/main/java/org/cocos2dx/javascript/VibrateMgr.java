/*
 * Stores one Activity given to init and uses it to get the system vibrator for a fixed-length
 * buzz. init must run before either vibrate method, because both call a method on the stored
 * Activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateMgr {
    private static String TAG = "=======VibrateMgr";
    private static Activity _activity;

    public static void init(Activity activity) {
        _activity = activity;
    }

    public static void vibrateShort() {
        Vibrator vibrator = (Vibrator)_activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Durations are in milliseconds: 50 here and 100 in vibrateLong.
        vibrator.vibrate(50);
    }

    public static void vibrateLong() {
        Vibrator vibrator = (Vibrator)_activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
