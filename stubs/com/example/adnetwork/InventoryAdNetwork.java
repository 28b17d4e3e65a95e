// Stand-in for an ad network SDK (not rebuilt): a rit loads against the inventory that the run
// fills (rit id to eCPM and answer delay); a rit with no entry fails at once, inside load. Other
// answers come on the main looper, and each bid result the network is told is kept in bidResults
// by rit id.
package com.example.adnetwork;

import java.util.HashMap;
import java.util.Map;

public class InventoryAdNetwork {
    public static final int NO_FILL = 20001;
    public static final Map<String, String> bidResults = new HashMap<>();
    static final Map<String, Double> ecpms = new HashMap<>();
    static final Map<String, Long> delays = new HashMap<>();

    public static void fill(String ritId, double ecpm, long delayMillis) {
        ecpms.put(ritId, ecpm);
        delays.put(ritId, delayMillis);
    }

    public static void clear() {
        ecpms.clear();
        delays.clear();
        bidResults.clear();
    }
}
