// Stand-in for the ad mediation SDK (not rebuilt): the base of a custom rewarded video adapter.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig config);

    public final void callRewardedAdShow() {
        call("show");
    }

    public final void callRewardClick() {
        call("click");
    }

    public final void callRewardedAdClosed() {
        call("close");
    }

    public final void callRewardVideoComplete() {
        call("complete");
    }

    public final void callRewardVideoError() {
        call("error");
    }

    public final void callRewardVerify(RewardItem item) {
        call("rewardVerify " + item.rewardVerify() + " " + item.getAmount() + " " + item.getRewardName());
    }

    public final void callRewardSkippedVideo() {
        call("skip");
    }
}
