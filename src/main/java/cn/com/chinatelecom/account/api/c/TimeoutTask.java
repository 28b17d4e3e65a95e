package cn.com.chinatelecom.account.api.c;

import android.os.Handler;
import android.os.Looper;

/**
 * A request bounded by a timeout: run() starts the timeout on the main looper, then runs
 * runRequest(); onTimeout() runs when the timeout fires. Whichever of the two finishes the request
 * first claims it.
 */
abstract class TimeoutTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeout;
    private boolean claimed;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    TimeoutTask(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void run() {
        handler.postDelayed(timeoutTask, timeout);
        runRequest();
    }

    public abstract void runRequest();

    public void onTimeout() {
    }

    public final synchronized void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public final synchronized boolean isClaimed() {
        return claimed;
    }

    // cancels the timeout
    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }
}
