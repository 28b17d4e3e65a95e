package cn.com.chinatelecom.account.api.c;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.a.d;
import cn.com.chinatelecom.account.api.e.RequestTrace;
import cn.com.chinatelecom.account.api.e.k;

/**
 * Holds one request's arguments so the three callbacks below can finish it or start it with
 * whatever remains of the deadline.
 */
final class PreLoginSwitchListener implements NetworkSwitchListener {
    private PreLoginManager manager;
    private int deadline;
    private String appId;
    private CtSetting setting;
    private ResultListener listener;
    private String callbackId;
    private String token;
    private int mode;

    PreLoginSwitchListener(PreLoginManager manager, int deadline, String appId, CtSetting setting,
                           ResultListener listener, String callbackId, String token, int mode) {
        this.manager = manager;
        this.deadline = deadline;
        this.appId = appId;
        this.setting = setting;
        this.listener = listener;
        this.callbackId = callbackId;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public final void onTimeout() {
        PreLoginManager.releaseCellularNetwork(manager);
        PreLoginManager.postError(manager, 80800, d.a(k.h),
                callbackId, 2500L, "", listener);
    }

    @Override
    public final void onRefused(long requestStartTime) {
        PreLoginManager.releaseCellularNetwork(manager);
        PreLoginManager.postError(manager, 80801, d.a(k.i),
                callbackId, requestStartTime, "", listener);
    }

    @Override
    public final void onAvailable(Network network, long time) {
        // Example: with deadline = 3000 and time = 2950, remaining is 50, so no request is made and
        // the listener gets the result of k.c() instead.
        long remaining = deadline - time;
        // only start the request if enough of the time budget is left
        if (remaining > 100L) {
            manager.startRequest(appId, setting, network, listener, remaining, callbackId, token, mode);
        } else {
            PreLoginManager.releaseCellularNetwork(manager);
            CtAuth.postResultOnMainThread(callbackId, k.c(), listener);
        }
        // Runs in both branches, so the elapsed time is recorded for the callback id whether or not
        // the request started.
        RequestTrace.of(callbackId).setSwitchTime(time);
    }
}
