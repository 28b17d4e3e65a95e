// Stand-in for the Cocos2d-x engine's script bridge (not rebuilt): the script it is given is written
// to the Android log under the tag TAG, so a run and the tests read what the script was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascript";

    public static void evalString(String script) {
        // The engine evaluates the script; here it is only logged.
        Log.i(TAG, script);
    }
}
