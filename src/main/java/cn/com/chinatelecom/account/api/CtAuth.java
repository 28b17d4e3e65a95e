package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.chinatelecom.account.api.e.RequestTrace;

import org.json.JSONObject;

public class CtAuth {
    private static final String TAG = "CtAuth";

    public static void postResultOnMainThread(final String callbackId, final JSONObject result,
                                              final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, callbackId + " network switch " + RequestTrace.of(callbackId).switchTime + " ms, result "
                        + result);
                listener.onResult(result.toString());
            }
        });
    }
}
