package cn.com.chinatelecom.account.api.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trace of one request, by callback id: how long the switch to the cellular network took.
 */
public final class RequestTrace {
    private static final Map<String, RequestTrace> traces = new ConcurrentHashMap<>();
    public long switchTime;

    public static RequestTrace of(String callbackId) {
        return traces.computeIfAbsent(callbackId, id -> new RequestTrace());
    }

    public RequestTrace setSwitchTime(long switchTime) {
        this.switchTime = switchTime;
        return this;
    }
}
