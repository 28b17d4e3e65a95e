// Stand-in for the ad mediation SDK (not rebuilt): a full-screen video ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    private final int rewardAmount;
    private final String rewardName;

    public GMAdSlotFullVideo(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
