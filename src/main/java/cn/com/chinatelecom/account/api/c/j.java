package cn.com.chinatelecom.account.api.c;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A request for the cellular network: the first of the network, the 2500 ms wait running out and
 * a refusal reaches e, once.
 */
final class j extends ConnectivityManager.NetworkCallback implements Runnable {
    private final e a;
    private final long b = SystemClock.elapsedRealtime();
    private final Handler c = new Handler(Looper.getMainLooper());
    private boolean d;

    j(e callback) {
        this.a = callback;
    }

    // starts the wait for the network
    void a() {
        c.postDelayed(this, 2500L);
    }

    // the request was refused
    void b() {
        if (e()) {
            a.a(SystemClock.elapsedRealtime() - b);
        }
    }

    @Override
    public void onAvailable(Network network) {
        if (e()) {
            c.removeCallbacks(this);
            a.a(network, SystemClock.elapsedRealtime() - b);
        }
    }

    @Override
    public void run() {
        if (e()) {
            a.a();
        }
    }

    private synchronized boolean e() {
        boolean first = !d;
        d = true;
        return first;
    }
}
