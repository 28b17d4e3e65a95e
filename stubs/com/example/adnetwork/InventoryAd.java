// Stand-in for an ad network SDK (not rebuilt): the part of a rewarded or full-screen video ad
// that loads from InventoryAdNetwork and takes bid results.
package com.example.adnetwork;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

abstract class InventoryAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String ritId;
    private double ecpm;
    private boolean cached;
    private boolean ready;

    void request(final String ritId) {
        this.ritId = ritId;
        final Double offer = InventoryAdNetwork.ecpms.get(ritId);
        if (offer == null) {
            onFailed(InventoryAdNetwork.NO_FILL, "no fill for " + ritId);
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ecpm = offer;
                ready = true;
                onLoaded();
                cached = true;
                onCached();
            }
        }, InventoryAdNetwork.delays.get(ritId));
    }

    abstract void onLoaded();

    abstract void onFailed(int code, String msg);

    abstract void onCached();

    /**
     * Marks the ad as used; the caller then sends the show events.
     */
    void shown() {
        ready = false;
    }

    public double getECPM() {
        return ecpm;
    }

    public boolean isAdVideoCached() {
        return cached;
    }

    public boolean isReadyStatus() {
        return ready;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
        InventoryAdNetwork.bidResults.put(ritId, win ? "win " + winnerPrice : "loss " + lossReason);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        ready = false;
    }
}
