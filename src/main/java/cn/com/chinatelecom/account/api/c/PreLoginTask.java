package cn.com.chinatelecom.account.api.c;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.a.d;
import cn.com.chinatelecom.account.api.e.k;

import org.json.JSONObject;

/**
 * Either runRequest() or onTimeout() reports the outcome for this callback id, but only the first
 * of them to claim it does.
 */
final class PreLoginTask extends TimeoutTask {
    private PreLoginManager manager;
    private String appId;
    private CtSetting setting;
    private Network network;
    private String callbackId;
    private String token;
    private int mode;
    private ResultListener listener;

    PreLoginTask(PreLoginManager manager, long timeout, String appId, CtSetting setting,
                 Network network, String callbackId, String token, int mode, ResultListener listener) {
        super(timeout);
        this.manager = manager;
        this.appId = appId;
        this.setting = setting;
        this.network = network;
        this.callbackId = callbackId;
        this.token = token;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void runRequest() {
        // Built outside the lock, so a slow call here cannot block onTimeout() from claiming the
        // result first.
        JSONObject result = manager.requestGateway(manager.context, manager.appKey, manager.appSecret,
                appId, setting, network, callbackId, token, mode);
        // Checking isClaimed() and calling setClaimed(true) under the same lock lets only one of
        // runRequest() and onTimeout() post to the listener.
        synchronized (this) {
            if (!isClaimed()) {
                setClaimed(true);
                cancelTimeout();
                CtAuth.postResultOnMainThread(callbackId, result, listener);
            }
        }
        // Runs whether or not a result was posted here, but only when a Network was supplied.
        if (network != null) {
            PreLoginManager.releaseCellularNetwork(manager);
        }
    }

    @Override
    public final void onTimeout() {
        super.onTimeout();
        // Locked on the manager, not on this object, because the manager's shared state is what
        // changes.
        synchronized (manager) {
            PreLoginManager.setTimedOut(manager, true);
        }
        synchronized (this) {
            if (!isClaimed()) {
                setClaimed(true);
                PreLoginManager.postError(manager, 80000, d.a(k.a),
                        callbackId, 0L, "", listener);
            }
        }
        if (network != null) {
            PreLoginManager.releaseCellularNetwork(manager);
        }
    }
}
