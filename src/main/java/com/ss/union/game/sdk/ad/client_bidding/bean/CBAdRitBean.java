package com.ss.union.game.sdk.ad.client_bidding.bean;

import com.ss.union.game.sdk.ad.client_bidding.constant.AdnType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rit settings: how long a slot's loads may take, and for each slot id the rits to load.
 */
public class CBAdRitBean {
    public long loadTimeout;
    public final Map<String, List<Rit>> slots = new HashMap<>();

    public static class Rit {
        public String adn_rit_id;
        /**
         * Null when the settings name a network this build does not have.
         */
        public AdnType adnType;

        @Override
        public String toString() {
            return adn_rit_id + "@" + adnType;
        }
    }
}
