/*
 * Sends a completed login back to the Cocos JavaScript game by calling AppHelper.appLoginCompleted
 * with the uid and token on the GL thread.
 */
package com.ae.game;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class LogInHelper {
    public static void logIn(final int loginType) {
    }


    public static void setLogInData(Activity context) {
    }

    public static int getChannelType() {
        return 15;
    }

    public static void logout() {

    }

    public static void xiaomiLogin(final int loginType) {

    }

    static void loginCompleted(String uid, final String token) {
        // The uid and token are escaped so that quotes or line breaks in them cannot break the
        // single-quoted JS literal; the third argument is passed empty.
        final String userInfo = String.format("AppHelper.appLoginCompleted('%s','%s','%s')", escapeJs(uid), escapeJs(token), "");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(userInfo);
            }
        });
    }

    // escape a value placed inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are handled first so that the ones added for quotes are not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
