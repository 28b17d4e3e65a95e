// Stand-in for an ad network SDK (not rebuilt): a rewarded video from InventoryAdNetwork; a show
// sends show, complete, the request's reward and close.
package com.example.adnetwork;

import android.app.Activity;
import android.content.Context;

import com.ss.union.game.sdk.ad.client_bidding.api.ICBRewardAd;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBRewardAdRequestBean;

public class InventoryRewardAd extends InventoryAd implements ICBRewardAd {
    private OnRewardAdListener listener;
    private CBRewardAdRequestBean request;

    @Override
    public void setListener(OnRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(Context context, CBRewardAdRequestBean request) {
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
        listener.onRewardedAdShowUIThread();
        listener.onVideoCompleteUIThread();
        RewardBean bean = new RewardBean();
        bean.rewardVerify = true;
        bean.rewardAmount = request.rewardAmount;
        bean.rewardName = request.rewardName;
        listener.onRewardVerifyUIThread(bean);
        listener.onRewardedAdClosedUIThread();
    }
}
