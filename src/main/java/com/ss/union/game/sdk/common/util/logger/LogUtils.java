package com.ss.union.game.sdk.common.util.logger;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
