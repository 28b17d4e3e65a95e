package cn.com.chinatelecom.account.api.c;

import android.net.Network;

/**
 * The outcomes of switching a request onto the cellular network.
 */
interface e {
    // no network came within the switch's time
    void a();

    // the network request was refused
    void a(long requestStartTime);

    // the network came after time ms
    void a(Network network, long time);
}
