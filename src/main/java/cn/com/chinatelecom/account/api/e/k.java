package cn.com.chinatelecom.account.api.e;

import cn.com.chinatelecom.account.api.a.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's messages, which it hides from a reader; they are left without content here and the
 * result codes carry the outcome.
 */
public final class k {
    public static final String a = "";
    public static final String h = "";
    public static final String i = "";

    // the result of a request that ran out of time
    public static JSONObject c() {
        JSONObject result = new JSONObject();
        try {
            result.put("result", 80000).put("msg", d.a(a));
        } catch (JSONException ignored) {
        }
        return result;
    }
}
