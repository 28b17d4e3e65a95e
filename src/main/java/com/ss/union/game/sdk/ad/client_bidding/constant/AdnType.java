package com.ss.union.game.sdk.ad.client_bidding.constant;

import com.example.adnetwork.InventoryFullScreenAd;
import com.example.adnetwork.InventoryRewardAd;
import com.ss.union.game.sdk.ad.client_bidding.api.ICBFullScreenAd;
import com.ss.union.game.sdk.ad.client_bidding.api.ICBRewardAd;

/**
 * The ad networks that the rit settings can name, each making its own network's ads.
 */
public enum AdnType {
    INVENTORY {
        @Override
        public ICBFullScreenAd createFullScreenAd() {
            return new InventoryFullScreenAd();
        }

        @Override
        public ICBRewardAd createRewardAd() {
            return new InventoryRewardAd();
        }
    };

    public abstract ICBFullScreenAd createFullScreenAd();

    public abstract ICBRewardAd createRewardAd();
}
