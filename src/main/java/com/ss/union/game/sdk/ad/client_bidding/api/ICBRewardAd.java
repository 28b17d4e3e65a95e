package com.ss.union.game.sdk.ad.client_bidding.api;

import android.app.Activity;
import android.content.Context;

import com.ss.union.game.sdk.ad.client_bidding.bean.CBRewardAdRequestBean;

import java.util.Map;

/**
 * One rewarded video of an ad network, loaded for one rit; its listener is called on the UI thread.
 */
public interface ICBRewardAd {

    void setListener(OnRewardAdListener listener);

    void load(Context context, CBRewardAdRequestBean request);

    double getECPM();

    boolean isAdVideoCached();

    boolean isReadyStatus();

    void show(Activity activity);

    void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra);

    void onPause();

    void onResume();

    void onDestroy();

    interface OnRewardAdListener {
        void onAdLoadedUIThread();

        void onAdLoadFailedUIThread(int code, String msg);

        void onAdVideoCacheUIThread();

        void onRewardedAdShowUIThread();

        void onRewardClickUIThread();

        void onRewardedAdClosedUIThread();

        void onVideoCompleteUIThread();

        void onVideoErrorUIThread();

        void onRewardVerifyUIThread(RewardBean bean);

        void onSkippedVideoUIThread();
    }

    class RewardBean {
        public boolean rewardVerify;
        public float rewardAmount;
        public String rewardName;
        public Map<String, Object> customData;
    }
}
