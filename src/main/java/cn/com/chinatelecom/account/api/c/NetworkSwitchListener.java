package cn.com.chinatelecom.account.api.c;

import android.net.Network;

/**
 * The outcomes of switching a request onto the cellular network.
 */
interface NetworkSwitchListener {
    // no network came within the switch's time
    void onTimeout();

    // the network request was refused
    void onRefused(long requestStartTime);

    // the network came after time ms
    void onAvailable(Network network, long time);
}
