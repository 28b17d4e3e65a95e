// Stand-in for an ad network SDK (not rebuilt): a full-screen video from InventoryAdNetwork; a show
// sends show, complete, the request's reward and close.
package com.example.adnetwork;

import android.app.Activity;
import android.content.Context;

import com.ss.union.game.sdk.ad.client_bidding.api.ICBFullScreenAd;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBFullScreenAdRequestBean;

public class InventoryFullScreenAd extends InventoryAd implements ICBFullScreenAd {
    private OnFullScreenAdListener listener;
    private CBFullScreenAdRequestBean request;

    @Override
    public void setListener(OnFullScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(Context context, CBFullScreenAdRequestBean request) {
        this.request = request;
        request(request.ritId);
    }

    @Override
    void onLoaded() {
        listener.onAdLoadedUIThread();
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdLoadFailedUIThread(code, msg);
    }

    @Override
    void onCached() {
        listener.onAdVideoCacheUIThread();
    }

    @Override
    public void show(Activity activity) {
        shown();
        listener.onFullScreenAdShowUIThread();
        listener.onFullVideoCompleteUIThread();
        RewardBean bean = new RewardBean();
        bean.rewardAmount = request.rewardAmount;
        bean.rewardName = request.rewardName;
        listener.onFullScreenAdRewardVerifyUIThread(bean);
        listener.onFullScreenAdClosedUIThread();
    }
}
