/*
 * Runs a client-side auction for one rewarded video slot of the mediation framework. loadAds
 * resolves the slot's rits, starts one reward ad per usable rit, and tracks the unfinished ones in
 * loadingAds. Finished loads leave that list; successes are compared by eCPM in handleAdLoaded,
 * which keeps the best in chosenAd and tells each loser it lost on price. The load result goes to
 * the framework when the list empties after launch or when the timeout fires first, and in that
 * case the ads still loading are told they timed out. From then on display, readiness, bid result
 * and lifecycle calls are routed to chosenAd, and its playback and reward events are passed up
 * through the parent's call methods.
 */
package com.ss.union.game.sdk.ad.client_bidding.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.ss.union.game.sdk.ad.client_bidding.rit.AdRitRepository;
import com.ss.union.game.sdk.ad.client_bidding.api.ICBRewardAd;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBAdRitBean;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBRewardAdRequestBean;
import com.ss.union.game.sdk.ad.client_bidding.constant.CBAdErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;
import com.ss.union.game.sdk.ad.client_bidding.util.ClientBiddingLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * State is held in plain, unsynchronized fields shared by the launch loop, the ad listeners and
 * the timeout task; the two timeout flags only ever move from false to true.
 */
public class CBRewardAdapter extends GMCustomRewardAdapter {

    /**
     * Highest-eCPM ad loaded so far; stays null if nothing loads, and it is the only ad the
     * framework's later calls reach.
     */
    private ICBRewardAd chosenAd;
    /**
     * Slot id taken from the service config once loadAds passes its null checks; used for the rit
     * lookup and in every log line.
     */
    private String slotId = "";
    /**
     * Ads still loading; the auction ends when it is empty after the launch loop, and postAdCached
     * waits for it to be empty.
     */
    private final List<ICBRewardAd> loadingAds = new LinkedList<>();

    /**
     * Raised by stopTimeout so a timeout run after a normal finish has no effect.
     */
    private boolean timeoutStopped = false;
    /**
     * Raised when the deadline passes first; load success and failure callbacks are ignored after
     * that.
     */
    private boolean timedOut = false;
    /**
     * True while the launch loop runs; a load that ends inside load() waits for the loop's end.
     */
    private boolean launching = false;
    /**
     * Created on the main Looper, so timeoutTask runs on the main thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            log("timeout runnable run " + timeoutStopped);
            if (!timeoutStopped) {
                timedOut = true;
                postLoadResult();
            }
        }
    };

    /**
     * Hands the work to CBThreadUtils.runOnUIThread and returns; outcomes reach the framework
     * later through the call methods.
     */
    @Override
    public void load(Context context, GMAdSlotRewardVideo adSlotRewardVideo, GMCustomServiceConfig config) {
        CBThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                loadAds(context, adSlotRewardVideo, config);
            }
        });
    }

    /**
     * A null context, slot or config fails the load before any timeout starts. Otherwise each
     * usable rit gets one ad, and launching stays true through the loop so that a load finishing
     * inside ad.load cannot post the result before the remaining rits are started.
     */
    private void loadAds(final Context context, final GMAdSlotRewardVideo video,
                         final GMCustomServiceConfig config) {
        if (context == null) {
            log("context is null");
            callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                    CBAdErrorCode.LOAD_ERROR.msg + "context is null"));
            return;
        }
        if (video == null) {
            log("adSlot is null");
            callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                    CBAdErrorCode.LOAD_ERROR.msg + "adSlot is null"));
            return;
        }
        if (config == null) {
            log("serviceConfig is null");
            callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                    CBAdErrorCode.LOAD_ERROR.msg + "service config is null"));
            return;
        }

        slotId = config.getADNNetworkSlotId();
        log("ad start Load");
        List<CBAdRitBean.Rit> rits = AdRitRepository.getRits(slotId);
        // Without rits no timeout is started and the load fails below with the slot id.
        if (rits != null && rits.size() > 0) {
            // The deadline starts before the first ad, so a slow launch loop also counts against
            // it.
            startTimeout();
            launching = true;
            for (CBAdRitBean.Rit rit : rits) {
                if (rit == null) {
                    log("skip load, because rit is null");
                    continue;
                }
                if (rit.adnType == null) {
                    log("skip load, because rit.adnType is null = " + rit);
                    continue;
                }
                // When the rit's type gives no ad, the rit is skipped and never enters loadingAds.
                ICBRewardAd ad = rit.adnType.createRewardAd();
                if (ad != null) {
                    log("start load " + rit);
                    // Listed before its listener is set and load is called, so a callback during
                    // load finds it there.
                    loadingAds.add(ad);
                    ad.setListener(new ICBRewardAd.OnRewardAdListener() {
                        @Override
                        public void onAdLoadedUIThread() {
                            log(rit.adn_rit_id + " onAdLoadedUIThread");
                            // Once timed out, the result is already posted and the list cleared,
                            // so a late success is dropped rather than changing chosenAd.
                            if (isTimeout()) {
                                log("onAdLoadedUIThread timeout");
                                return;
                            }
                            loadingAds.remove(ad);
                            handleAdLoaded(ad);
                            checkAllLoadingFinish();
                        }

                        @Override
                        public void onAdLoadFailedUIThread(int code, String msg) {
                            log(rit.adn_rit_id + " onAdLoadFailedUIThread code = " + code + " msg = " + msg);
                            if (isTimeout()) {
                                log("onAdLoadFailedUIThread timeout");
                                return;
                            }
                            // A failed ad is told NO_AD before leaving the list.
                            ad.receiveBidResult(false, 0,
                                    CBBiddingLossReason.NO_AD.getLossReason(), null);
                            loadingAds.remove(ad);
                            checkAllLoadingFinish();
                        }

                        @Override
                        public void onAdVideoCacheUIThread() {
                            log(rit.adn_rit_id + " onAdVideoCacheUIThread");
                            // Runs even after a timeout; postAdCached filters out ads that are not
                            // chosenAd or that cache while others still load.
                            postAdCached(ad);
                        }

                        @Override
                        public void onRewardedAdShowUIThread() {
                            log(rit.adn_rit_id + " onRewardedAdShowUIThread");
                            callRewardedAdShow();
                        }

                        @Override
                        public void onRewardClickUIThread() {
                            log(rit.adn_rit_id + " onRewardClickUIThread");
                            callRewardClick();
                        }

                        @Override
                        public void onRewardedAdClosedUIThread() {
                            log(rit.adn_rit_id + " onRewardedAdClosedUIThread");
                            callRewardedAdClosed();
                        }

                        @Override
                        public void onVideoCompleteUIThread() {
                            log(rit.adn_rit_id + " onVideoCompleteUIThread");
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onVideoErrorUIThread() {
                            log(rit.adn_rit_id + " onVideoErrorUIThread");
                            callRewardVideoError();
                        }

                        @Override
                        public void onRewardVerifyUIThread(final ICBRewardAd.RewardBean bean) {
                            log(rit.adn_rit_id + " onRewardVerifyUIThread");
                            callRewardVerify(new RewardItem() {
                                @Override
                                public boolean rewardVerify() {
                                    // Unlike the full-screen path, verification comes from the
                                    // ad's own bean.
                                    return bean.rewardVerify;
                                }

                                @Override
                                public float getAmount() {
                                    return bean.rewardAmount;
                                }

                                @Override
                                public String getRewardName() {
                                    return bean.rewardName;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    return bean.customData;
                                }
                            });
                        }

                        @Override
                        public void onSkippedVideoUIThread() {
                            log(rit.adn_rit_id + " onSkippedVideoUIThread");
                            callRewardSkippedVideo();
                        }
                    });
                    // Each request carries the rit's own ad id plus the slot's reward amount,
                    // reward name and muted flag.
                    ad.load(context, new CBRewardAdRequestBean(rit.adn_rit_id, video.getRewardAmount(),
                            video.getRewardName(), video.isMuted()));
                } else {
                    log("skip load, because createRewardAd is null");
                }
            }
            // This check posts the result now if every ad already finished inside the loop or none
            // was created; with none, chosenAd is null and the load fails with no ad.
            launching = false;
            checkAllLoadingFinish();
            return;
        }
        log("find rits is empty");
        callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                CBAdErrorCode.LOAD_ERROR.msg + config.getADNNetworkSlotId() + " can not find rits: " + slotId));
    }

    /**
     * Strictly greater eCPM wins, so equal prices keep the first ad. Example: chosen at 120 and a
     * new ad at 90, the new ad is told LOW_PRICE; a new ad at 150 instead sends LOW_PRICE to the
     * old one and takes its place.
     */
    private void handleAdLoaded(ICBRewardAd ad) {
        if (chosenAd == null) {
            log("handledAdLoaded mChosenNetwork is null, select it");
            chosenAd = ad;
        } else {
            if (ad.getECPM() > chosenAd.getECPM()) {
                log("handledAdLoaded mChosenNetwork is small adnNetwork");
                chosenAd.receiveBidResult(false, 0, CBBiddingLossReason.LOW_PRICE.getLossReason(), null);
                chosenAd = ad;
            } else {
                log("handledAdLoaded adnNetwork  is small mChosenNetwork");
                ad.receiveBidResult(false, 0, CBBiddingLossReason.LOW_PRICE.getLossReason(), null);
            }
        }
    }

    private void checkAllLoadingFinish() {
        // An empty list counts only after launching is cleared; during the loop it may be empty
        // simply because later rits are not added yet.
        if (loadingAds.isEmpty() && !launching) {
            log("checkAllLoadingFinish mLoadingAdapterList is empty");
            stopTimeout();
            postLoadResult();
        } else {
            log("checkAllLoadingFinish mLoadingAdapterList is not empty");
        }
    }

    /**
     * Reached from checkAllLoadingFinish on a normal finish, or from timeoutTask once the deadline
     * passes.
     */
    private void postLoadResult() {
        // On timeout, ads still loading are told TIME_OUT and then dropped, before the result so
        // that postAdCached below sees bidding as over.
        if (!loadingAds.isEmpty()) {
            log("postLoadResult mLoadingAdapterList is not empty");
            for (ICBRewardAd ad : loadingAds) {
                ad.receiveBidResult(false, 0, CBBiddingLossReason.TIME_OUT.getLossReason(), null);
            }
            loadingAds.clear();
        }

        if (chosenAd == null) {
            log("postLoadResult mChosenNetwork is null");
            callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                    CBAdErrorCode.LOAD_ERROR.msg + "no ad"));
        } else {
            // Bidding type 1 reports the winner's eCPM with success; other types report success
            // without a price.
            if (isEcpmBidding()) {
                double ecpm = chosenAd.getECPM();
                log("postLoadResult callLoadSuccess ecpm = " + ecpm);
                callLoadSuccess(ecpm);
            } else {
                log("postLoadResult callLoadSuccess");
                callLoadSuccess();
            }
            // Covers a winner that cached before the result was posted; a later cache callback
            // covers the rest.
            postAdCached(chosenAd);
        }
    }

    /**
     * Fires the framework's cache event only for chosenAd, only after loading ends, and only once
     * that ad reports its video cached; reached from the result and from each cache callback.
     */
    private void postAdCached(ICBRewardAd ad) {
        if (loadingAds.isEmpty() && chosenAd == ad && ad.isAdVideoCached()) {
            log("postAdCached");
            callAdVideoCache();
        }
    }

    /**
     * No-op when nothing won.
     */
    @Override
    public void showAd(Activity activity) {
        log("start showAd");
        if (chosenAd != null) {
            chosenAd.show(activity);
        }
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (chosenAd != null && chosenAd.isReadyStatus()) {
            log("isReady = true");
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        }
        log("isReady = false");
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * Only the winner hears the framework's verdict; losers were told on price, on failure or on
     * timeout.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        log("receiveBidResult win = " + win + " winnerPrice = " + winnerPrice + " loseReason = " + loseReason);
        if (chosenAd != null) {
            chosenAd.receiveBidResult(win, winnerPrice, loseReason, extra);
        }
    }

    // bidding type 1: the bid price is reported with the load result
    private boolean isEcpmBidding() {
        return getBiddingType() == 1;
    }

    /**
     * The delay, in milliseconds as Handler.postDelayed takes it, comes from AdRitRepository.
     */
    private void startTimeout() {
        long timeout = AdRitRepository.getLoadTimeout();
        log("start timeout " + timeout);
        timeoutHandler.postDelayed(timeoutTask, timeout);
    }

    /**
     * Removal cancels a pending run; the flag makes any run that still happens do nothing.
     */
    private void stopTimeout() {
        log("stop timeout");
        timeoutStopped = true;
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    private boolean isTimeout() {
        return timedOut;
    }

    /**
     * Passed to chosenAd after the parent handles it; without a winner it stops at the parent.
     */
    @Override
    public void onPause() {
        log("onPause");
        super.onPause();
        if (chosenAd != null) {
            chosenAd.onPause();
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        super.onResume();
        if (chosenAd != null) {
            chosenAd.onResume();
        }
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        super.onDestroy();
        if (chosenAd != null) {
            chosenAd.onDestroy();
        }
    }

    /**
     * Prefixes each line with the class name and current slotId.
     */
    private void log(String msg) {
        ClientBiddingLogger.log("CBRewardAdapter", slotId, msg);
    }
}
