package cn.com.chinatelecom.account.api.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trace of one request, by callback id: how long the switch to the cellular network took.
 */
public final class f {
    private static final Map<String, f> traces = new ConcurrentHashMap<>();
    public long a;

    public static f a(String callbackId) {
        return traces.computeIfAbsent(callbackId, id -> new f());
    }

    public f a(long switchTime) {
        a = switchTime;
        return this;
    }
}
