// Stand-in for the ad mediation SDK (not rebuilt): the readiness an adapter reports.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
