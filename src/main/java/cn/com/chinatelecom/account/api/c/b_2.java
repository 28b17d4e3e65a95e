package cn.com.chinatelecom.account.api.c;

import android.net.Network;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

/**
 * Holds one request's arguments so the three callbacks below can finish it or start it with
 * whatever remains of the deadline in a.
 */
final class b_2 implements e {
    private a_2 h;
    private int a;
    private String b;
    private CtSetting c;
    private ResultListener d_3;
    private String e;
    private String f_3;
    private int g;

    b_2(a_2 manager, int deadline, String appId, CtSetting setting,
                         ResultListener listener, String callbackId, String token, int mode) {
        this.h = manager;
        this.a = deadline;
        this.b = appId;
        this.c = setting;
        this.d_3 = listener;
        this.e = callbackId;
        this.f_3 = token;
        this.g = mode;
    }

    @Override
    public final void a() {
        a_2.access$9000(h);
        a_2.access$10100(h, 80800, cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.e.k.h),
                e, 2500L, "", d_3);
    }

    @Override
    public final void a(long requestStartTime) {
        a_2.access$9000(h);
        a_2.access$10100(h, 80801, cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.e.k.i),
                e, requestStartTime, "", d_3);
    }

    @Override
    public final void a(Network network, long time) {
        // Example: with a = 3000 and time = 2950, remaining is 50, so no request is made and the
        // listener gets the result of k.c() instead.
        long remaining = a - time;
        // only start the request if enough of the time budget is left
        if (remaining > 100L) {
            h.a(b, c, network, d_3, remaining, e, f_3, g);
        } else {
            a_2.access$9000(h);
            CtAuth.postResultOnMainThread(e, cn.com.chinatelecom.account.api.e.k.c(), d_3);
        }
        // Runs in both branches, so the elapsed time is recorded for callback id e whether or not
        // the request started.
        cn.com.chinatelecom.account.api.e.f.a(e).a(time);
    }
}
