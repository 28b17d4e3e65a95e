// Stand-in for the ad mediation SDK, the host that loads custom adapters (not rebuilt): the host
// sets the bidding type, and every call* event of the adapter is kept in events, in order, and
// written to the Android log under TAG.
package com.bytedance.msdk.api.v2.ad.custom;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GMCustomBaseAdapter {
    public static final String TAG = "GMCustomAdapter";
    public final List<String> events = new ArrayList<>();
    private int biddingType;

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    protected final void call(String event) {
        events.add(event);
        Log.i(TAG, getClass().getSimpleName() + " " + event);
    }

    public final void callLoadSuccess() {
        call("loadSuccess");
    }

    public final void callLoadSuccess(double ecpm) {
        call("loadSuccess " + ecpm);
    }

    public final void callLoadFail(GMCustomAdError error) {
        call("loadFail " + error);
    }

    public final void callAdVideoCache() {
        call("videoCache");
    }

    public abstract void showAd(Activity activity);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
