package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ae.game.AdsMgr;
import com.ae.game.LogInHelper;
import com.ae.game.PurchaseHelper;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout nativeAdLayout = new RelativeLayout(this);
        setContentView(nativeAdLayout);
        AdsMgr.initAds(this, nativeAdLayout);
        VibrateMgr.init(this);
        LogInHelper.setLogInData(this);
        PurchaseHelper.initPurchaseSDK(this);
        AdsMgr.initOhayooSdk();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdsMgr.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdsMgr.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsMgr.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsMgr.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsMgr.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdsMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
