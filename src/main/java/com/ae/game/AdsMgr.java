/*
 * Connects a Cocos2d-x JavaScript game to the OhayooMgr and OhayooAdsMgr SDK classes for start-up,
 * anti-addiction and rewarded video. initAds stores the Activity and layout in static fields that
 * the later calls read, so it must run first. initOhayooSdk registers the anti-addiction handler,
 * and it sets up rewarded video only after a successful SDK init. Requests from the game move to
 * the UI thread through runOnUiThread, and SDK results go back to the game as AppBridgeHelper
 * calls run with evalString on the Cocos GL thread.
 */
package com.ae.game;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.example.libohayoo.OhayooAdsMgr;
import com.example.libohayoo.OhayooMgr;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdsMgr
{
    /**
     * Both fields are shared by all the static methods and stay null until initAds runs, so a
     * method that calls mActivity.runOnUiThread before then throws NullPointerException.
     */
    public  static RelativeLayout   mNativeAdLayout;
    public  static Activity         mActivity;

    //native and video AD
    static public void initAds(Activity activity,RelativeLayout nativeAdLayout)
    {
        mActivity = activity;
        mNativeAdLayout = nativeAdLayout;
    }

    static public  void initOhayooSdk()
    {
        // Registered before initOhayooSdk, so an anti-addiction trigger leads to exitGame, which
        // tells the game script to quit.
        OhayooMgr.setOnTriggerAntiAddiction(new OhayooMgr.onTriggerAntiAddiction()
        {
            @Override
            public void onComplete()
            {
                exitGame();
            }
        });

        OhayooMgr.initOhayooSdk(mActivity,new OhayooMgr.onInitComplete(){
            @Override
            public void onComplete(boolean success,String msg)
            {
                // On failure the SDK's message is passed to the game and video ads are not set up.
                if (!success)
                {
                    ohayooSdkInitFail(msg);
                }
                else
                {
                    OhayooAdsMgr.initOhayooVideoAds(mActivity, new OhayooAdsMgr.VideoCloseCallback() {
                        @Override
                        public void onClose(boolean reward)
                        {
                            // Only onClose is forwarded; reward tells whether the player earned
                            // the reward.
                            videoClose(reward);
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onClick() {

                        }
                    });
                }
            }
        });
    }

    public  static void showATNativeAdView()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void hideATNativeAdView()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    public static void showInteractionAd()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public  static boolean videoIsReady()
    {
        return OhayooAdsMgr.rewardVideoIsReady();
    }

    public  static void showVideo()//play video
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OhayooAdsMgr.showRewardVideo();
            }
        });
    }

    static void videoClose(boolean reward)
    {
        // Results are posted to the GL thread, where the Cocos JS engine runs; a true reward calls
        // appVideoSuccessful and a false one calls appVideoFailure.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                if (reward)
                {
                    Cocos2dxJavascriptJavaBridge.evalString("AppBridgeHelper.appVideoSuccessful()");
                }
                else
                {
                    Cocos2dxJavascriptJavaBridge.evalString("AppBridgeHelper.appVideoFailure()");
                }
            }
        });
    }

    static void ohayooSdkInitFail(final String errorMsg)
    {
        // The message is escaped before it goes between the quotes, so it's down becomes it\'s
        // down and cannot end the JS string early; escapeJs returns null for a null message, and
        // String.format writes it as the text null.
        final String exitGame = String.format("AppBridgeHelper.ohayooSdkInitFail('%s')", escapeJs(errorMsg));
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i("OhayooMgr", "exitGame:" + exitGame);
                Cocos2dxJavascriptJavaBridge.evalString(exitGame);
            }
        });
    }

    // escape a value placed inside a single-quoted JS string literal
    private static String escapeJs(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled first, because doubling them later would also double the
        // backslashes just added for quotes and line breaks.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    static void exitGame()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString("AppBridgeHelper.exitGame()");
            }
        });
    }

    public static void onStop() {

    }

    public static void onStart() {
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onDestroy()
    {
        // Passes activity teardown on to OhayooAdsMgr.
        OhayooAdsMgr.onDestroy();
    }
}
