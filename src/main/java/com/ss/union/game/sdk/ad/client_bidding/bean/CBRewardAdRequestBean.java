package com.ss.union.game.sdk.ad.client_bidding.bean;

public class CBRewardAdRequestBean {
    public final String ritId;
    public final int rewardAmount;
    public final String rewardName;
    public final boolean muted;

    public CBRewardAdRequestBean(String ritId, int rewardAmount, String rewardName, boolean muted) {
        this.ritId = ritId;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.muted = muted;
    }
}
