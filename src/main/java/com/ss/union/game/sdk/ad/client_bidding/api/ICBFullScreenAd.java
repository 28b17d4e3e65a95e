package com.ss.union.game.sdk.ad.client_bidding.api;

import android.app.Activity;
import android.content.Context;

import com.ss.union.game.sdk.ad.client_bidding.bean.CBFullScreenAdRequestBean;

import java.util.Map;

/**
 * One full-screen video of an ad network, loaded for one rit; its listener is called on the UI
 * thread.
 */
public interface ICBFullScreenAd {

    void setListener(OnFullScreenAdListener listener);

    void load(Context context, CBFullScreenAdRequestBean request);

    double getECPM();

    boolean isAdVideoCached();

    boolean isReadyStatus();

    void show(Activity activity);

    void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra);

    void onPause();

    void onResume();

    void onDestroy();

    interface OnFullScreenAdListener {
        void onAdLoadedUIThread();

        void onAdLoadFailedUIThread(int code, String msg);

        void onAdVideoCacheUIThread();

        void onFullScreenAdShowUIThread();

        void onFullScreenAdClickUIThread();

        void onFullScreenAdClosedUIThread();

        void onFullVideoCompleteUIThread();

        void onFullScreenAdErrorUIThread();

        void onFullScreenAdRewardVerifyUIThread(RewardBean bean);

        void onFullScreenAdSkippedUIThread();
    }

    class RewardBean {
        public float rewardAmount;
        public String rewardName;
        public Map<String, Object> customData;
    }
}
