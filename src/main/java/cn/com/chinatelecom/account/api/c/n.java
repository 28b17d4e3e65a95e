package cn.com.chinatelecom.account.api.c;

import android.os.Handler;
import android.os.Looper;

/**
 * A request bounded by a timeout: run() starts the timeout on the main looper, then runs a(); b()
 * runs when the timeout fires. Whichever of the two finishes the request first claims it.
 */
abstract class n implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeout;
    private boolean claimed;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            b();
        }
    };

    n(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void run() {
        handler.postDelayed(timeoutTask, timeout);
        a();
    }

    public abstract void a();

    public void b() {
    }

    public final synchronized void a(boolean claimed) {
        this.claimed = claimed;
    }

    public final synchronized boolean c() {
        return claimed;
    }

    // cancels the timeout
    public final void d() {
        handler.removeCallbacks(timeoutTask);
    }
}
