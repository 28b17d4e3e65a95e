// Stand-in for the ad mediation SDK (not rebuilt): the base of a custom full-screen video adapter.
package com.bytedance.msdk.api.v2.ad.custom.fullvideo;

import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public abstract class GMCustomFullVideoAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotFullVideo adSlot, GMCustomServiceConfig config);

    public final void callFullVideoAdShow() {
        call("show");
    }

    public final void callFullVideoAdClick() {
        call("click");
    }

    public final void callFullVideoAdClosed() {
        call("close");
    }

    public final void callFullVideoComplete() {
        call("complete");
    }

    public final void callFullVideoError() {
        call("error");
    }

    public final void callFullVideoRewardVerify(RewardItem item) {
        call("rewardVerify " + item.rewardVerify() + " " + item.getAmount() + " " + item.getRewardName());
    }

    public final void callFullVideoSkippedVideo() {
        call("skip");
    }
}
