/*
 * Robolectric tests of the client-bidding rewarded and full-screen adapters. Each test fills
 * InventoryAdNetwork with rit ids, eCPMs and answer delays, then loads an adapter against a slot.
 * It runs the main looper so delayed answers arrive, then checks two things: the events the
 * adapter sent its host, and the bid result each rit was told. By these assertions, SLOT stands
 * for rit_a, rit_b and rit_c. The highest eCPM wins, a tie keeps rit_a, and a result the host
 * gives the adapter reaches the winning rit.
 */
package com.ss.union.game.sdk;

import static com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason.LOW_PRICE;
import static com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason.NO_AD;
import static com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason.TIME_OUT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMAdConstant.AdIsReadyStatus;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.example.adnetwork.InventoryAdNetwork;
import com.ss.union.game.sdk.ad.client_bidding.adapter.CBFullScreenAdapter;
import com.ss.union.game.sdk.ad.client_bidding.adapter.CBRewardAdapter;
import com.ss.union.game.sdk.ad.client_bidding.constant.CBBiddingLossReason;
import com.ss.union.game.sdk.core.util.LogDevKitUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkTest {
    /**
     * The adapters look up rits by this id; an id with no rits, such as other_slot, fails inside
     * load.
     */
    private static final String SLOT = "cb_video_slot";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Amount 10 and name coin return in the reward event as "10.0 coin", because the reward amount
     * is a float.
     */
    private final GMAdSlotRewardVideo rewardSlot = new GMAdSlotRewardVideo(10, "coin", true);
    private final GMAdSlotFullVideo fullSlot = new GMAdSlotFullVideo(10, "coin");

    /**
     * The inventory and bidResults are static, so each test starts from an empty network.
     */
    @Before
    public void emptyInventory() {
        InventoryAdNetwork.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This matches the "loss <reason>" text that InventoryAd stores when told it lost.
     */
    private static String loss(CBBiddingLossReason reason) {
        return "loss " + reason.getLossReason();
    }

    @Test
    public void rewardBidding() {
        // rit_c has no entry, so it fails at once with no fill, while rit_a and rit_b answer on
        // the next looper run.
        InventoryAdNetwork.fill("rit_a", 5.0, 0);
        InventoryAdNetwork.fill("rit_b", 8.0, 0);
        CBRewardAdapter adapter = new CBRewardAdapter();
        // With bidding type 1 the load event carries the winning eCPM ("loadSuccess 8.0"). With
        // the default type, as in fullScreenBidding, it is plain "loadSuccess".
        adapter.setBiddingType(1);
        adapter.load(context, rewardSlot, new GMCustomServiceConfig(SLOT));
        idle();
        assertEquals(List.of("loadSuccess 8.0", "videoCache"), adapter.events);
        // The losers are told at load time: rit_a lost on price (5.0 < 8.0), and rit_c had no ad.
        // rit_b hears nothing until the host reports.
        assertEquals(Map.of("rit_a", loss(LOW_PRICE), "rit_c", loss(NO_AD)), InventoryAdNetwork.bidResults);
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyStatus());
        adapter.showAd(Robolectric.buildActivity(Activity.class).get());
        assertEquals(List.of("loadSuccess 8.0", "videoCache", "show", "complete", "rewardVerify true 10.0 coin",
                "close"), adapter.events);
        // The host's win at 8.0 is passed on to the winning rit_b only.
        adapter.receiveBidResult(true, 8.0, 0, null);
        assertEquals("win 8.0", InventoryAdNetwork.bidResults.get("rit_b"));
        // After onDestroy the adapter reports not ready, even though its ad was loaded.
        adapter.onDestroy();
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyStatus());
    }

    @Test
    public void fullScreenBidding() {
        InventoryAdNetwork.fill("rit_c", 3.0, 0);
        CBFullScreenAdapter adapter = new CBFullScreenAdapter();
        adapter.load(context, fullSlot, new GMCustomServiceConfig(SLOT));
        idle();
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyStatus());
        adapter.showAd(Robolectric.buildActivity(Activity.class).get());
        assertEquals(List.of("loadSuccess", "videoCache", "show", "complete", "rewardVerify true 10.0 coin", "close"),
                adapter.events);
        // A loss the host reports, at a higher price of 9.0, reaches the single winning rit as a
        // low-price loss.
        adapter.receiveBidResult(false, 9.0, LOW_PRICE.getLossReason(), null);
        assertEquals(loss(LOW_PRICE), InventoryAdNetwork.bidResults.get("rit_c"));
    }

    @Test
    public void missingContextSlotOrConfigFailAtOnce() {
        // Each missing argument fails synchronously with code 1, so no looper run is needed before
        // checking.
        CBRewardAdapter noContext = new CBRewardAdapter();
        noContext.load(null, rewardSlot, new GMCustomServiceConfig(SLOT));
        CBFullScreenAdapter noSlot = new CBFullScreenAdapter();
        noSlot.load(context, null, new GMCustomServiceConfig(SLOT));
        CBRewardAdapter noConfig = new CBRewardAdapter();
        noConfig.load(context, rewardSlot, null);
        assertEquals(List.of("loadFail 1 load error: context is null"), noContext.events);
        assertEquals(List.of("loadFail 1 load error: adSlot is null"), noSlot.events);
        assertEquals(List.of("loadFail 1 load error: service config is null"), noConfig.events);
    }

    @Test
    public void slotWithoutRitsFailsAtOnce() {
        CBFullScreenAdapter adapter = new CBFullScreenAdapter();
        adapter.load(context, fullSlot, new GMCustomServiceConfig("other_slot"));
        assertEquals(List.of("loadFail 1 load error: other_slot can not find rits: other_slot"), adapter.events);
    }

    @Test
    public void everyRitFailingIsNoAd() {
        CBRewardAdapter adapter = new CBRewardAdapter();
        adapter.load(context, rewardSlot, new GMCustomServiceConfig(SLOT));
        idle();
        assertEquals(List.of("loadFail 1 load error: no ad"), adapter.events);
        assertEquals(Map.of("rit_a", loss(NO_AD), "rit_b", loss(NO_AD), "rit_c", loss(NO_AD)),
                InventoryAdNetwork.bidResults);
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyStatus());
    }

    @Test
    public void timeoutReportsTheWinnerSoFar() {
        InventoryAdNetwork.fill("rit_a", 5.0, 0);
        // rit_b answers only after 5000 ms, so just rit_a's bid is in after the first looper run.
        InventoryAdNetwork.fill("rit_b", 9.0, 5000);
        CBFullScreenAdapter adapter = new CBFullScreenAdapter();
        adapter.setBiddingType(1);
        adapter.load(context, fullSlot, new GMCustomServiceConfig(SLOT));
        idle();
        // The adapter waits for every rit, so it reports nothing while rit_b is still out.
        assertEquals(List.of(), adapter.events);
        // The adapter's timeout fires within these 2000 ms. It takes the best bid so far, 5.0, and
        // tells rit_b it timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of("loadSuccess 5.0", "videoCache"), adapter.events);
        assertEquals(loss(TIME_OUT), InventoryAdNetwork.bidResults.get("rit_b"));
        // the late answer changes nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("loadSuccess 5.0", "videoCache"), adapter.events);
        adapter.receiveBidResult(true, 5.0, 0, null);
        assertEquals("win 5.0", InventoryAdNetwork.bidResults.get("rit_a"));
    }

    @Test
    public void tieKeepsTheFirst() {
        InventoryAdNetwork.fill("rit_a", 5.0, 0);
        // Both rits bid 5.0; rit_b is told it lost on price, and the later win goes to rit_a.
        InventoryAdNetwork.fill("rit_b", 5.0, 0);
        CBRewardAdapter adapter = new CBRewardAdapter();
        adapter.load(context, rewardSlot, new GMCustomServiceConfig(SLOT));
        idle();
        assertEquals(loss(LOW_PRICE), InventoryAdNetwork.bidResults.get("rit_b"));
        adapter.receiveBidResult(true, 5.0, 0, null);
        assertEquals("win 5.0", InventoryAdNetwork.bidResults.get("rit_a"));
    }

    @Test
    public void devKitLogsUnderTheFeatureTag() {
        // The message is logged unchanged under the anti-addiction tag.
        LogDevKitUtils.logAntiAddiction("limit reached");
        assertEquals("limit reached", ShadowLog.getLogsForTag("Devkit_addiction 防沉迷").get(0).msg);
    }
}
