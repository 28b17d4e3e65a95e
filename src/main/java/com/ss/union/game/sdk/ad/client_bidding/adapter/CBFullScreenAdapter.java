/*
 * Runs a client-side auction for one full-screen video slot of the mediation framework. loadAds
 * looks up the slot's rits, creates and starts one ad per usable rit, and keeps the unfinished
 * ones in loadingAds. Each load callback removes its ad; successes pass through handleAdLoaded,
 * which keeps the highest-eCPM ad in chosenAd and tells each beaten ad it lost on price. The
 * result is posted either when loadingAds is empty after the launch loop or when the timeout task
 * fires first, in which case the ads still loading are told they timed out. After that, show,
 * ready checks, the framework's bid result and lifecycle calls go to chosenAd, and its display
 * events are relayed back through the parent's call methods.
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
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.ss.union.game.sdk.ad.client_bidding.rit.AdRitRepository;
import com.ss.union.game.sdk.ad.client_bidding.api.ICBFullScreenAd;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBAdRitBean;
import com.ss.union.game.sdk.ad.client_bidding.bean.CBFullScreenAdRequestBean;
import com.ss.union.game.sdk.ad.client_bidding.constant.CBAdErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;
import com.ss.union.game.sdk.ad.client_bidding.util.ClientBiddingLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The fields are plain and unsynchronized, shared by the launch loop, the ad listeners and the
 * timeout task; timedOut and timeoutStopped are set to true and never set back to false anywhere
 * in the class.
 */
public class CBFullScreenAdapter extends GMCustomFullVideoAdapter {

    /**
     * Best-priced ad loaded so far; null until the first success, and the only ad that show,
     * ready, bid-result and lifecycle calls reach.
     */
    private ICBFullScreenAd chosenAd;
    /**
     * Mediation slot id from the service config; empty until loadAds passes its null checks, and
     * it also tags every log line.
     */
    private String slotId = "";
    /**
     * Ads started but not yet finished; its emptying after the launch loop ends the auction, and
     * postAdCached treats a non-empty list as bidding still running.
     */
    private final List<ICBFullScreenAd> loadingAds = new LinkedList<>();
    /**
     * Set by stopTimeout so that a timeout run after a normal finish does nothing.
     */
    private boolean timeoutStopped = false;
    /**
     * Set when the timeout wins; from then on load success and failure callbacks are dropped.
     */
    private boolean timedOut = false;
    /**
     * True while the launch loop runs, so a load that ends inside load() leaves the result to the
     * loop's end instead of posting it before the other rits start.
     */
    private boolean launching = false;
    /**
     * Bound to the main Looper, so timeoutTask runs on the main thread.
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
     * Returns at once; the work is handed to CBThreadUtils.runOnUIThread, so the framework hears
     * the result later through the call methods.
     */
    @Override
    public void load(Context context, GMAdSlotFullVideo adSlotFullVideo, GMCustomServiceConfig config) {
        CBThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                loadAds(context, adSlotFullVideo, config);
            }
        });
    }


    /**
     * Each null argument fails the load at once without starting the timeout. Otherwise one ad is
     * started per usable rit, and launching is held true around the loop so that a callback fired
     * inside ad.load only records its ad, leaving the decision to post to the single check after
     * the loop.
     */
    private void loadAds(final Context context, final GMAdSlotFullVideo video,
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
        // A null or empty rit list falls through to the failure at the end, and no timeout is
        // started for it.
        if (rits != null && rits.size() > 0) {
            // Started before any ad is launched, so the deadline also covers the launch loop
            // itself.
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
                // A rit whose type yields no ad is skipped and never enters loadingAds, so it
                // cannot hold up the result.
                ICBFullScreenAd ad = rit.adnType.createFullScreenAd();
                if (ad != null) {
                    log("start load " + rit);
                    // Added before setListener and load, so a callback that fires during load
                    // finds its ad in the list.
                    loadingAds.add(ad);
                    ad.setListener(new ICBFullScreenAd.OnFullScreenAdListener() {
                        @Override
                        public void onAdLoadedUIThread() {
                            log(rit.adn_rit_id + " onAdLoadedUIThread");
                            // After a timeout, postLoadResult has already cleared the list and
                            // posted, so a late success must not change chosenAd.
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
                            // A failed ad is told it lost with NO_AD before it leaves the list.
                            ad.receiveBidResult(false, 0,
                                    CBBiddingLossReason.NO_AD.getLossReason(), null);
                            loadingAds.remove(ad);
                            checkAllLoadingFinish();
                        }

                        @Override
                        public void onAdVideoCacheUIThread() {
                            log(rit.adn_rit_id + " onAdVideoCacheUIThread");
                            // Not gated by the timeout; postAdCached ignores any ad that is not
                            // chosenAd or that caches while others still load.
                            postAdCached(ad);
                        }

                        @Override
                        public void onFullScreenAdShowUIThread() {
                            log(rit.adn_rit_id + " onFullScreenAdShowUIThread");
                            callFullVideoAdShow();
                        }

                        @Override
                        public void onFullScreenAdClickUIThread() {
                            log(rit.adn_rit_id + " onFullScreenAdClickUIThread");
                            callFullVideoAdClick();
                        }

                        @Override
                        public void onFullScreenAdClosedUIThread() {
                            log(rit.adn_rit_id + " onFullScreenAdClosedUIThread");
                            callFullVideoAdClosed();
                        }

                        @Override
                        public void onFullVideoCompleteUIThread() {
                            log(rit.adn_rit_id + " onFullVideoCompleteUIThread");
                            callFullVideoComplete();
                        }

                        @Override
                        public void onFullScreenAdErrorUIThread() {
                            log(rit.adn_rit_id + " onFullScreenAdErrorUIThread");
                            callFullVideoError();
                        }

                        @Override
                        public void onFullScreenAdRewardVerifyUIThread(final ICBFullScreenAd.RewardBean bean) {
                            callFullVideoRewardVerify(new RewardItem() {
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

                                @Override
                                public boolean rewardVerify() {
                                    // Full-screen rewards are always reported as verified; only
                                    // amount, name and custom data are read from the bean.
                                    return true;
                                }
                            });
                        }

                        @Override
                        public void onFullScreenAdSkippedUIThread() {
                            callFullVideoSkippedVideo();
                        }
                    });
                    // Each request carries this rit's own ad id plus the slot's reward amount and
                    // name.
                    ad.load(context, new CBFullScreenAdRequestBean(rit.adn_rit_id, video.getRewardAmount(),
                            video.getRewardName()));
                } else {
                    log("skip load, because create FullScreen Ad is null");
                }
            }
            // If every ad already finished inside the loop, or no ad was created at all, the check
            // below posts now; in the second case chosenAd is null and the load fails with no ad.
            launching = false;
            checkAllLoadingFinish();
            return;
        }
        log("find rits is empty");
        callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                CBAdErrorCode.LOAD_ERROR.msg + config.getADNNetworkSlotId() + " can not find rits: " + slotId));
    }

    /**
     * Keeps the higher eCPM, and a tie keeps the earlier ad because the comparison is strict.
     * Example: chosen at 300 and a new ad at 250, the new ad gets LOW_PRICE; a new ad at 400
     * instead sends LOW_PRICE to the old one and becomes chosen.
     */
    private void handleAdLoaded(ICBFullScreenAd ad) {
        if (chosenAd == null) {
            log("handledAdLoaded mChosenNetwork is null, select it");
            chosenAd = ad;
        } else {
            if (ad.getECPM() > chosenAd.getECPM()) {
                log("handledAdLoaded mChosenNetwork is small adnNetwork");
                chosenAd.receiveBidResult(false, 0,
                        CBBiddingLossReason.LOW_PRICE.getLossReason(), null);
                chosenAd = ad;
            } else {
                log("handledAdLoaded adnNetwork  is small mChosenNetwork");
                ad.receiveBidResult(false, 0,
                        CBBiddingLossReason.LOW_PRICE.getLossReason(), null);
            }
        }
    }

    private void checkAllLoadingFinish() {
        // Both conditions are needed: while launching is true the list can be empty only because
        // later rits have not been added yet.
        if (loadingAds.isEmpty() && !launching) {
            log("checkAllLoadingFinish mLoadingAdapterList is empty");
            stopTimeout();
            postLoadResult();
        } else {
            log("checkAllLoadingFinish mLoadingAdapterList is not empty");
        }
    }

    /**
     * Reached from checkAllLoadingFinish on a normal finish, or from timeoutTask when the deadline
     * passes first.
     */
    private void postLoadResult() {
        // Entries remain only on the timeout path. Each remaining ad is told it lost with
        // TIME_OUT, and the list is cleared so its late callbacks cannot be matched; cleared before
        // the result, so postAdCached below sees bidding as over.
        if (!loadingAds.isEmpty()) {
            log("postLoadResult mLoadingAdapterList is not empty");
            for (ICBFullScreenAd ad : loadingAds) {
                ad.receiveBidResult(false, 0, CBBiddingLossReason.TIME_OUT.getLossReason(), null);
            }
            loadingAds.clear();
        }

        if (chosenAd == null) {
            log("postLoadResult mChosenNetwork is null");
            callLoadFail(new GMCustomAdError(CBAdErrorCode.LOAD_ERROR.code,
                    CBAdErrorCode.LOAD_ERROR.msg + "no ad"));
        } else {
            // With bidding type 1 the winner's eCPM goes to the framework; otherwise success is
            // reported without a price.
            if (isEcpmBidding()) {
                double ecpm = chosenAd.getECPM();
                log("postLoadResult callLoadSuccess ecpm = " + ecpm);
                callLoadSuccess(ecpm);
            } else {
                log("postLoadResult callLoadSuccess");
                callLoadSuccess();
            }
            // Reports the cache at once if the winner cached its video before the result was
            // posted; otherwise its later cache callback does it.
            postAdCached(chosenAd);
        }
    }

    /**
     * Fires the framework's cache event only for chosenAd, only after the auction ends, and only
     * once that ad reports its video cached; reached both from the result and from each ad's cache
     * callback.
     */
    private void postAdCached(ICBFullScreenAd ad) {
        if (loadingAds.isEmpty() && chosenAd == ad && ad.isAdVideoCached()) {
            log("postAdCached");
            callAdVideoCache();
        }
    }

    /**
     * Does nothing when no ad won.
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
     * The framework's verdict on this adapter goes to the winner only; losing ads were already
     * told on price, on failure or on timeout.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> adm) {
        super.receiveBidResult(win, winnerPrice, lossReason, adm);
        log("receiveBidResult win = " + win + " winnerPrice = " + winnerPrice + " loseReason = "
                + lossReason + " extra = " + adm);
        if (chosenAd != null) {
            chosenAd.receiveBidResult(win, winnerPrice, lossReason, adm);
        }
    }

    // bidding type 1: the bid price is reported with the load result
    private boolean isEcpmBidding() {
        return getBiddingType() == 1;
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it, and comes from
     * AdRitRepository.
     */
    private void startTimeout() {
        long timeout = AdRitRepository.getLoadTimeout();
        log("start timeout " + timeout);
        timeoutHandler.postDelayed(timeoutTask, timeout);
    }

    /**
     * Removal drops a pending run; the flag turns any run that still happens into a no-op.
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
     * Lifecycle calls reach chosenAd after the parent handles them; with no winner they stop at
     * the parent.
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
     * Tags each line with the class name and the current slotId.
     */
    private void log(String msg) {
        ClientBiddingLogger.log("CBFullScreenAdapter", slotId, msg);
    }
}
