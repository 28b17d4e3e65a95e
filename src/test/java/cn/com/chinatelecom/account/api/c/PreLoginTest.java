package cn.com.chinatelecom.account.api.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.example.gateway.PreLoginGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final PreLoginManager manager = new PreLoginManager(context, "key", "secret");
    private final List<String> results = new ArrayList<>();
    private final ResultListener listener = result ->
            results.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread");
    private PreLoginGateway gateway;

    private CtSetting gateway(long answerDelayMillis, int totalTimeout) throws Exception {
        gateway = new PreLoginGateway(answerDelayMillis);
        return new CtSetting(2000, 2000, totalTimeout, gateway.url());
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    // runs the main looper, stepping its clock by stepMillis, until a result comes
    private JSONObject awaitResult(long stepMillis) throws Exception {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
        assertEquals(1, results.size());
        return new JSONObject(results.get(0));
    }

    @Test
    public void requestOverCurrentNetwork() throws Exception {
        manager.requestPreLogin("app", gateway(0, 3000), "token", 1, listener);
        JSONObject result = awaitResult(0);
        assertEquals(0, result.getInt("result"));
        assertFalse(result.getString("accessCode").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, results.size());
    }

    @Test
    public void unreachableGatewayGivesAnErrorResult() throws Exception {
        CtSetting setting = gateway(0, 3000);
        gateway.stop();
        manager.requestPreLogin("app", setting, "token", 1, listener);
        assertEquals(80001, awaitResult(0).getInt("result"));
    }

    @Test
    public void slowGatewayTimesOutOnce() throws Exception {
        manager.requestPreLogin("app", gateway(500, 1000), "token", 1, listener);
        assertEquals(80000, awaitResult(100).getInt("result"));
        // the gateway's late answer is dropped
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }

    @Test
    public void requestOverCellularNetwork() throws Exception {
        manager.requestPreLoginOverCellular("app", gateway(0, 3000), "token", 1, listener);
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        assertEquals(0, awaitResult(0).getInt("result"));
        for (int i = 0; i < 100 && !shadowOf(connectivity).getNetworkCallbacks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        assertNull(connectivity.getBoundNetworkForProcess());
    }

    @Test
    public void cellularSwitchOutcomes() throws Exception {
        CtSetting setting = gateway(0, 2000);
        manager.requestPreLoginOverCellular("app", setting, "token", 1, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(80800, awaitResult(0).getInt("result"));
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());

        results.clear();
        manager.requestPreLoginOverCellular("app", setting, "token", 1, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1950));
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        assertEquals(80000, awaitResult(0).getInt("result"));
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());

        results.clear();
        new PreLoginSwitchListener(manager, 2000, "app", setting, listener, "refused", "token", 1).onRefused(40L);
        assertEquals(80801, awaitResult(0).getInt("result"));
    }
}
