package cn.com.chinatelecom.account.api.c;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONObject;

/**
 * Either a() or b() reports the outcome for this callback id, but only the first of them to claim
 * it does.
 */
final class d extends n {
    private a_2 h;
    private String a;
    private CtSetting b;
    private Network c;
    private String d_4;
    private String e;
    private int f;
    private ResultListener g;

    d(a_2 manager, long timeout, String appId, CtSetting setting,
                Network network, String callbackId, String token, int mode, ResultListener listener) {
        super(timeout);
        this.h = manager;
        this.a = appId;
        this.b = setting;
        this.c = network;
        this.d_4 = callbackId;
        this.e = token;
        this.f = mode;
        this.g = listener;
    }

    @Override
    public final void a() {
        // Built outside the lock, so a slow call here cannot block b() from claiming the result
        // first.
        JSONObject result = h.a(h.c, h.d_3, h.e, a, b,
                c, d_4, e, f);
        // Checking c() and setting a(true) under the same lock lets only one of a() and b() post
        // to the listener.
        synchronized (this) {
            if (!c()) {
                a(true);
                d();
                CtAuth.postResultOnMainThread(d_4, result, g);
            }
        }
        // Runs whether or not a result was posted here, but only when a Network was supplied.
        if (c != null) {
            a_2.access$9000(h);
        }
    }

    @Override
    public final void b() {
        super.b();
        // Locked on the manager, not on this object, because the manager's shared state is what
        // changes.
        synchronized (h) {
            a_2.access$10300(h, true);
        }
        synchronized (this) {
            if (!c()) {
                a(true);
                a_2.access$10100(h, 80000, cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.e.k.a),
                        d_4, 0L, "", g);
            }
        }
        if (c != null) {
            a_2.access$9000(h);
        }
    }
}
