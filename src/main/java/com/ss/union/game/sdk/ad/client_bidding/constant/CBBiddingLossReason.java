package com.ss.union.game.sdk.ad.client_bidding.constant;

public enum CBBiddingLossReason {
    NO_AD(1),
    LOW_PRICE(2),
    TIME_OUT(3);

    private final int lossReason;

    CBBiddingLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public int getLossReason() {
        return lossReason;
    }
}
