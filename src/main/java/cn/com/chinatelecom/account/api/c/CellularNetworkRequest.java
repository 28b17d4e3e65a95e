package cn.com.chinatelecom.account.api.c;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A request for the cellular network: the first of the network, the 2500 ms wait running out and
 * a refusal reaches the listener, once.
 */
final class CellularNetworkRequest extends ConnectivityManager.NetworkCallback implements Runnable {
    private final NetworkSwitchListener listener;
    private final long startTime = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean claimed;

    CellularNetworkRequest(NetworkSwitchListener listener) {
        this.listener = listener;
    }

    // starts the wait for the network
    void startWait() {
        handler.postDelayed(this, 2500L);
    }

    // the request was refused
    void refuse() {
        if (claim()) {
            listener.onRefused(SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Override
    public void onAvailable(Network network) {
        if (claim()) {
            handler.removeCallbacks(this);
            listener.onAvailable(network, SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Override
    public void run() {
        if (claim()) {
            listener.onTimeout();
        }
    }

    private synchronized boolean claim() {
        boolean first = !claimed;
        claimed = true;
        return first;
    }
}
