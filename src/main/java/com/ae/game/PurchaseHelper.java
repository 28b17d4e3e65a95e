/*
 * Holds the purchase entry points the game calls; makePayment records the requested product id in
 * mNowProductid, and isShowExitDialog returns false.
 */
package com.ae.game;

import android.app.Activity;

public class PurchaseHelper {

    /**
     * Starts empty until makePayment stores an id.
     */
    private static String mNowProductid = "";

    public static void makePayment(String params, String token, String productid) {
        mNowProductid = productid;
    }

    public static void purchaseCallback(boolean isSuccess, String msg, final String productid, final String trAccount) {

    }

    public static boolean isShowExitDialog() {
        return false;
    }


    public static void initPurchaseSDK(Activity mActivity) {

    }

    public static void quickExit() {

    }

}
