package com.ss.union.game.sdk.ad.client_bidding.bean;

public class CBFullScreenAdRequestBean {
    public final String ritId;
    public final int rewardAmount;
    public final String rewardName;

    public CBFullScreenAdRequestBean(String ritId, int rewardAmount, String rewardName) {
        this.ritId = ritId;
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }
}
