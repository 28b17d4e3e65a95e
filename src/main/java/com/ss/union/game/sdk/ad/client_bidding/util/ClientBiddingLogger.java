package com.ss.union.game.sdk.ad.client_bidding.util;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

public class ClientBiddingLogger {

    public static void log(String tag, String slotId, String msg) {
        LogUtils.log(tag, "[" + slotId + "] " + msg);
    }
}
