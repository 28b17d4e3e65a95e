/*
 * Robolectric tests that launch the game activity and check what its Java side tells the script
 * engine. The stub bridge writes every script it is given to the Android log under its tag, and
 * script() reads those entries back in order. A test builds its activity through launch(), which
 * keeps the controller in game. close() then tears down whatever activity is still held after the
 * test.
 */
package com.ae.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.example.libohayoo.OhayooMgr;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.VibrateMgr;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<AppActivity> game;

    /**
     * setup() drives the activity to resumed, so the init-failure test gets its script message
     * from launch alone.
     */
    private AppActivity launch() {
        game = Robolectric.buildActivity(AppActivity.class).setup();
        return game.get();
    }

    @After
    public void close() {
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    // what the script was told, in order
    private static List<String> script() {
        List<String> calls = new ArrayList<>();
        // Only entries under the bridge's tag are read, so other log output does not disturb the
        // ordered comparisons.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void launchThenRewardedVideo() {
        launch();
        assertTrue(AdsMgr.videoIsReady());
        // The first show uses the loaded video, and the stub posts the next load to the main
        // looper. The second show therefore finds nothing loaded, which gives onError then
        // onClose(false), seen here as appVideoFailure.
        AdsMgr.showVideo();
        // the next video is still loading
        AdsMgr.showVideo();
        assertEquals(List.of("AppBridgeHelper.appVideoSuccessful()", "AppBridgeHelper.appVideoFailure()"), script());
        // Running the main looper runs the posted reload, so a video is ready again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsMgr.videoIsReady());
        // The test destroys the activity itself and clears game, so close() does not destroy it a
        // second time.
        game.pause().stop().destroy();
        game = null;
        assertFalse(AdsMgr.videoIsReady());
    }

    @Test
    @Config(application = Application.class)
    public void sdkInitFailureTellsTheScript() {
        launch();
        assertEquals(List.of("AppBridgeHelper.ohayooSdkInitFail('initSdk was not called for this application')"),
                script());
        assertFalse(AdsMgr.videoIsReady());
    }

    @Test
    public void initFailureMessageIsEscaped() {
        // The message "it's C:\sdk" becomes 'it\'s C:\\sdk': the quote gains a backslash and the
        // backslash is doubled. The text therefore stays one single-quoted script string.
        AdsMgr.ohayooSdkInitFail("it's C:\\sdk");
        assertEquals(List.of("AppBridgeHelper.ohayooSdkInitFail('it\\'s C:\\\\sdk')"), script());
    }

    @Test
    public void antiAddictionExitsTheGame() {
        launch();
        // This fires the anti-addiction listener that launching the activity registered.
        OhayooMgr.triggerAntiAddiction();
        assertEquals(List.of("AppBridgeHelper.exitGame()"), script());
    }

    @Test
    public void vibrateShortAndLong() {
        Vibrator vibrator = (Vibrator) launch().getSystemService(Context.VIBRATOR_SERVICE);
        VibrateMgr.vibrateShort();
        // A short vibration lasts 50 ms and a long one 100 ms, read back from the vibrator's
        // shadow.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        VibrateMgr.vibrateLong();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
