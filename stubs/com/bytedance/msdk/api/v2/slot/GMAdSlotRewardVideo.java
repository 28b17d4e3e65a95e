// Stand-in for the ad mediation SDK (not rebuilt): a rewarded video ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private final int rewardAmount;
    private final String rewardName;
    private final boolean muted;

    public GMAdSlotRewardVideo(int rewardAmount, String rewardName, boolean muted) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.muted = muted;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public boolean isMuted() {
        return muted;
    }
}
