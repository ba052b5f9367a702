/*
 * Hosts the game screen and ties the helper objects to its lifecycle. onCreate builds CldComm,
 * CldInit, Ads and InAppBilling with this activity, then starts ad setup and billing setup. Pause,
 * resume and destroy are passed on to the Ads instance, destroy also disposes billing, and
 * activity results go to billing first.
 */
package com.teldatec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppActivity extends Activity {
    Ads mAds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CldComm(this);
        new CldInit(this);
        mAds = new Ads(this);
        new InAppBilling(this);
        Ads.setupAds();
        InAppBilling.startSetup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAds.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAds.onResume();
    }

    @Override
    protected void onDestroy() {
        // mAds is used without a null check, so onCreate must have assigned it before any
        // lifecycle callback after it runs.
        mAds.onDestroy();
        InAppBilling.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that billing does not claim reach the Activity's default handling.
        if (!InAppBilling.getInAppBilling().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
