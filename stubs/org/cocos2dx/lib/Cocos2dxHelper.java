// Stand-in for the Cocos2d-x engine (not rebuilt): it has no GL thread, so a runnable runs at once
// on the caller's thread.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // The engine queues this for its GL thread; here it runs now.
        runnable.run();
    }
}
